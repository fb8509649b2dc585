/*
 * Gives typed access to the views of the ez_play_control layout, whose root is a LinearLayout.
 * inflate builds the tree and optionally adds it to a parent. bind then resolves nine child views
 * by id, in field order, and only then calls the private constructor; the first absent id aborts
 * with a NullPointerException naming its field.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;

public final class EzPlayControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * flowLine, mirrorLine, qualityLine and soundLine are plain View fields, so bind accepts any
   * view class under their ids.
   */
  @NonNull
  public final View flowLine;

  @NonNull
  public final View mirrorLine;

  @NonNull
  public final View qualityLine;

  /**
   * Looked up as a LinearLayout despite the Rl suffix; a view of a different class under
   * realplay_control_rl fails the typed assignment in bind.
   */
  @NonNull
  public final LinearLayout realplayControlRl;

  @NonNull
  public final TextView realplayFlowTv;

  @NonNull
  public final ImageButton realplayPlayBtn;

  /**
   * This field is a Button, unlike the two ImageButton fields, so the view under
   * realplay_quality_btn must be a Button or a subclass of it.
   */
  @NonNull
  public final Button realplayQualityBtn;

  @NonNull
  public final ImageButton realplaySoundBtn;

  @NonNull
  public final View soundLine;

  private EzPlayControlBinding(@NonNull LinearLayout rootView, @NonNull View flowLine,
      @NonNull View mirrorLine, @NonNull View qualityLine,
      @NonNull LinearLayout realplayControlRl, @NonNull TextView realplayFlowTv,
      @NonNull ImageButton realplayPlayBtn, @NonNull Button realplayQualityBtn,
      @NonNull ImageButton realplaySoundBtn, @NonNull View soundLine) {
    this.rootView = rootView;
    this.flowLine = flowLine;
    this.mirrorLine = mirrorLine;
    this.qualityLine = qualityLine;
    this.realplayControlRl = realplayControlRl;
    this.realplayFlowTv = realplayFlowTv;
    this.realplayPlayBtn = realplayPlayBtn;
    this.realplayQualityBtn = realplayQualityBtn;
    this.realplaySoundBtn = realplaySoundBtn;
    this.soundLine = soundLine;
  }

  /**
   * Returns the LinearLayout that bind cast and stored, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzPlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzPlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the root detached, using parent only as the source of layout params, then attaches
    // it manually when asked. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.ez_play_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzPlayControlBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view breaks out with that name.
    String missingId;
    missingId: {
      missingId = "flowLine";
      View flowLine = rootView.findViewById(R.id.flow_line);
      if (flowLine == null) {
        break missingId;
      }

      missingId = "mirrorLine";
      View mirrorLine = rootView.findViewById(R.id.mirror_line);
      if (mirrorLine == null) {
        break missingId;
      }

      missingId = "qualityLine";
      View qualityLine = rootView.findViewById(R.id.quality_line);
      if (qualityLine == null) {
        break missingId;
      }

      missingId = "realplayControlRl";
      LinearLayout realplayControlRl = rootView.findViewById(R.id.realplay_control_rl);
      if (realplayControlRl == null) {
        break missingId;
      }

      missingId = "realplayFlowTv";
      TextView realplayFlowTv = rootView.findViewById(R.id.realplay_flow_tv);
      if (realplayFlowTv == null) {
        break missingId;
      }

      missingId = "realplayPlayBtn";
      ImageButton realplayPlayBtn = rootView.findViewById(R.id.realplay_play_btn);
      if (realplayPlayBtn == null) {
        break missingId;
      }

      missingId = "realplayQualityBtn";
      Button realplayQualityBtn = rootView.findViewById(R.id.realplay_quality_btn);
      if (realplayQualityBtn == null) {
        break missingId;
      }

      missingId = "realplaySoundBtn";
      ImageButton realplaySoundBtn = rootView.findViewById(R.id.realplay_sound_btn);
      if (realplaySoundBtn == null) {
        break missingId;
      }

      missingId = "soundLine";
      View soundLine = rootView.findViewById(R.id.sound_line);
      if (soundLine == null) {
        break missingId;
      }

      // Reached only after all nine lookups pass; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new EzPlayControlBinding((LinearLayout) rootView, flowLine, mirrorLine, qualityLine,
          realplayControlRl, realplayFlowTv, realplayPlayBtn, realplayQualityBtn, realplaySoundBtn,
          soundLine);
    }
    // If every earlier id is present and realplay_quality_btn is absent, this throws with the
    // message Missing required view with ID: realplayQualityBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
