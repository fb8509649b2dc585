/*
 * Gives typed access to the views of the ez_realplay_prompt_layout layout, whose root is a
 * RelativeLayout. inflate builds that tree and optionally adds it to a parent. bind then finds six
 * child views by id in field order and hands them to the private constructor; the first absent id
 * ends bind with a NullPointerException naming its field.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;

public final class EzRealplayPromptLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView realplayFullPtzPromptIv;

  @NonNull
  public final RelativeLayout realplayPromptRl;

  @NonNull
  public final TextView realplayRatioTv;

  @NonNull
  public final ImageView realplayRecordIv;

  /**
   * realplayRecordLy is a LinearLayout while the other containers are RelativeLayouts, so bind
   * requires that class under realplay_record_ly.
   */
  @NonNull
  public final LinearLayout realplayRecordLy;

  @NonNull
  public final TextView realplayRecordTv;

  /**
   * Stores its arguments unchecked; it is private, so only bind can call it, after its null
   * checks.
   */
  private EzRealplayPromptLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView realplayFullPtzPromptIv, @NonNull RelativeLayout realplayPromptRl,
      @NonNull TextView realplayRatioTv, @NonNull ImageView realplayRecordIv,
      @NonNull LinearLayout realplayRecordLy, @NonNull TextView realplayRecordTv) {
    this.rootView = rootView;
    this.realplayFullPtzPromptIv = realplayFullPtzPromptIv;
    this.realplayPromptRl = realplayPromptRl;
    this.realplayRatioTv = realplayRatioTv;
    this.realplayRecordIv = realplayRecordIv;
    this.realplayRecordLy = realplayRecordLy;
    this.realplayRecordTv = realplayRecordTv;
  }

  /**
   * Returns the root with its RelativeLayout type, the same object that bind cast from its
   * argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzRealplayPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzRealplayPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The view is attached by the addView
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ez_realplay_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzRealplayPromptLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view breaks out with that name.
    String missingId;
    // A break skips the return at the end of the block and lands on the throw, so lookups after
    // the failing one never run.
    missingId: {
      missingId = "realplayFullPtzPromptIv";
      ImageView realplayFullPtzPromptIv = rootView.findViewById(R.id.realplay_full_ptz_prompt_iv);
      if (realplayFullPtzPromptIv == null) {
        break missingId;
      }

      missingId = "realplayPromptRl";
      RelativeLayout realplayPromptRl = rootView.findViewById(R.id.realplay_prompt_rl);
      if (realplayPromptRl == null) {
        break missingId;
      }

      missingId = "realplayRatioTv";
      TextView realplayRatioTv = rootView.findViewById(R.id.realplay_ratio_tv);
      if (realplayRatioTv == null) {
        break missingId;
      }

      missingId = "realplayRecordIv";
      ImageView realplayRecordIv = rootView.findViewById(R.id.realplay_record_iv);
      if (realplayRecordIv == null) {
        break missingId;
      }

      missingId = "realplayRecordLy";
      LinearLayout realplayRecordLy = rootView.findViewById(R.id.realplay_record_ly);
      if (realplayRecordLy == null) {
        break missingId;
      }

      missingId = "realplayRecordTv";
      TextView realplayRecordTv = rootView.findViewById(R.id.realplay_record_tv);
      if (realplayRecordTv == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root of another class throws
      // ClassCastException here.
      return new EzRealplayPromptLayoutBinding((RelativeLayout) rootView, realplayFullPtzPromptIv,
          realplayPromptRl, realplayRatioTv, realplayRecordIv, realplayRecordLy, realplayRecordTv);
    }
    // If only realplay_record_tv is absent, the message reads Missing required view with ID:
    // realplayRecordTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
