/*
 * Gives typed access to the fifteen child views of the realplay_full_operate_layout layout under a
 * RelativeLayout root: nine ImageButtons, two TextViews, a LinearLayout, a FrameLayout and two
 * RelativeLayouts. Callers get an instance from either inflate overload, which inflates the layout
 * and passes the root to bind, or by calling bind on a view already in the hierarchy. bind
 * resolves every child by ID in a fixed order and stops at the first one that is missing, so a
 * returned binding holds non-null references for all fields. The instance holds no state beyond
 * these final references, all set at construction.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;

public final class RealplayFullOperateLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; its type fixes the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout realplayFullFlowLy;

  @NonNull
  public final TextView realplayFullFlowTv;

  @NonNull
  public final RelativeLayout realplayFullOperateBar;

  @NonNull
  public final RelativeLayout realplayFullOperateLayout;

  @NonNull
  public final ImageButton realplayFullPlayBtn;

  @NonNull
  public final ImageButton realplayFullPreviouslyBtn;

  @NonNull
  public final ImageButton realplayFullPtzAnimBtn;

  @NonNull
  public final ImageButton realplayFullPtzBtn;

  @NonNull
  public final TextView realplayFullRateTv;

  @NonNull
  public final ImageButton realplayFullSoundBtn;

  @NonNull
  public final ImageButton realplayFullTalkAnimBtn;

  @NonNull
  public final ImageButton realplayFullTalkBtn;

  @NonNull
  public final ImageButton realplayFullVideoBtn;

  @NonNull
  public final FrameLayout realplayFullVideoContainer;

  @NonNull
  public final ImageButton realplayFullVideoStartBtn;

  /**
   * The constructor is private, so bind is the only way to build an instance, and that keeps the
   * non-null guarantee on every field.
   */
  private RealplayFullOperateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout realplayFullFlowLy, @NonNull TextView realplayFullFlowTv,
      @NonNull RelativeLayout realplayFullOperateBar,
      @NonNull RelativeLayout realplayFullOperateLayout, @NonNull ImageButton realplayFullPlayBtn,
      @NonNull ImageButton realplayFullPreviouslyBtn, @NonNull ImageButton realplayFullPtzAnimBtn,
      @NonNull ImageButton realplayFullPtzBtn, @NonNull TextView realplayFullRateTv,
      @NonNull ImageButton realplayFullSoundBtn, @NonNull ImageButton realplayFullTalkAnimBtn,
      @NonNull ImageButton realplayFullTalkBtn, @NonNull ImageButton realplayFullVideoBtn,
      @NonNull FrameLayout realplayFullVideoContainer,
      @NonNull ImageButton realplayFullVideoStartBtn) {
    this.rootView = rootView;
    this.realplayFullFlowLy = realplayFullFlowLy;
    this.realplayFullFlowTv = realplayFullFlowTv;
    this.realplayFullOperateBar = realplayFullOperateBar;
    this.realplayFullOperateLayout = realplayFullOperateLayout;
    this.realplayFullPlayBtn = realplayFullPlayBtn;
    this.realplayFullPreviouslyBtn = realplayFullPreviouslyBtn;
    this.realplayFullPtzAnimBtn = realplayFullPtzAnimBtn;
    this.realplayFullPtzBtn = realplayFullPtzBtn;
    this.realplayFullRateTv = realplayFullRateTv;
    this.realplayFullSoundBtn = realplayFullSoundBtn;
    this.realplayFullTalkAnimBtn = realplayFullTalkAnimBtn;
    this.realplayFullTalkBtn = realplayFullTalkBtn;
    this.realplayFullVideoBtn = realplayFullVideoBtn;
    this.realplayFullVideoContainer = realplayFullVideoContainer;
    this.realplayFullVideoStartBtn = realplayFullVideoStartBtn;
  }

  /**
   * Returns the same root instance on every call, typed narrower than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is not
   * attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static RealplayFullOperateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealplayFullOperateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent is still used to build layout params for the
    // root, and attaching is left to the addView call below so it happens at most once.
    View root = inflater.inflate(R.layout.realplay_full_operate_layout, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealplayFullOperateLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the first view that was not found.
    int id;
    String missingId;
    // The labeled block gives one exit for every failed lookup: each break jumps past the return
    // to the throw, carrying the name most recently stored in missingId.
    missingId: {
      // findViewById searches rootView and all of its descendants, so the ID only has to exist
      // somewhere in the tree.
      id = R.id.realplay_full_flow_ly;
      missingId = "realplayFullFlowLy";
      // If the view with this ID is not a LinearLayout, the generic result is cast at this
      // assignment and a ClassCastException is thrown instead of the missing-view exception.
      LinearLayout realplayFullFlowLy = rootView.findViewById(id);
      if (realplayFullFlowLy == null) {
        break missingId;
      }

      id = R.id.realplay_full_flow_tv;
      missingId = "realplayFullFlowTv";
      TextView realplayFullFlowTv = rootView.findViewById(id);
      if (realplayFullFlowTv == null) {
        break missingId;
      }

      id = R.id.realplay_full_operate_bar;
      missingId = "realplayFullOperateBar";
      RelativeLayout realplayFullOperateBar = rootView.findViewById(id);
      if (realplayFullOperateBar == null) {
        break missingId;
      }

      id = R.id.realplay_full_operate_layout;
      missingId = "realplayFullOperateLayout";
      RelativeLayout realplayFullOperateLayout = rootView.findViewById(id);
      if (realplayFullOperateLayout == null) {
        break missingId;
      }

      id = R.id.realplay_full_play_btn;
      missingId = "realplayFullPlayBtn";
      ImageButton realplayFullPlayBtn = rootView.findViewById(id);
      if (realplayFullPlayBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_previously_btn;
      missingId = "realplayFullPreviouslyBtn";
      ImageButton realplayFullPreviouslyBtn = rootView.findViewById(id);
      if (realplayFullPreviouslyBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_ptz_anim_btn;
      missingId = "realplayFullPtzAnimBtn";
      ImageButton realplayFullPtzAnimBtn = rootView.findViewById(id);
      if (realplayFullPtzAnimBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_ptz_btn;
      missingId = "realplayFullPtzBtn";
      ImageButton realplayFullPtzBtn = rootView.findViewById(id);
      if (realplayFullPtzBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_rate_tv;
      missingId = "realplayFullRateTv";
      TextView realplayFullRateTv = rootView.findViewById(id);
      if (realplayFullRateTv == null) {
        break missingId;
      }

      id = R.id.realplay_full_sound_btn;
      missingId = "realplayFullSoundBtn";
      ImageButton realplayFullSoundBtn = rootView.findViewById(id);
      if (realplayFullSoundBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_talk_anim_btn;
      missingId = "realplayFullTalkAnimBtn";
      ImageButton realplayFullTalkAnimBtn = rootView.findViewById(id);
      if (realplayFullTalkAnimBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_talk_btn;
      missingId = "realplayFullTalkBtn";
      ImageButton realplayFullTalkBtn = rootView.findViewById(id);
      if (realplayFullTalkBtn == null) {
        break missingId;
      }

      id = R.id.realplay_full_video_btn;
      missingId = "realplayFullVideoBtn";
      ImageButton realplayFullVideoBtn = rootView.findViewById(id);
      if (realplayFullVideoBtn == null) {
        break missingId;
      }

      // Lookups follow field order, so the reported name is the earliest missing one: with both
      // realplayFullVideoContainer and realplayFullVideoStartBtn absent, the message ends in
      // "realplayFullVideoContainer".
      id = R.id.realplay_full_video_container;
      missingId = "realplayFullVideoContainer";
      FrameLayout realplayFullVideoContainer = rootView.findViewById(id);
      if (realplayFullVideoContainer == null) {
        break missingId;
      }

      id = R.id.realplay_full_video_start_btn;
      missingId = "realplayFullVideoStartBtn";
      ImageButton realplayFullVideoStartBtn = rootView.findViewById(id);
      if (realplayFullVideoStartBtn == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a RelativeLayout, before the constructor runs.
      return new RealplayFullOperateLayoutBinding((RelativeLayout) rootView,
          realplayFullFlowLy, realplayFullFlowTv, realplayFullOperateBar,
          realplayFullOperateLayout, realplayFullPlayBtn, realplayFullPreviouslyBtn,
          realplayFullPtzAnimBtn, realplayFullPtzBtn, realplayFullRateTv, realplayFullSoundBtn,
          realplayFullTalkAnimBtn, realplayFullTalkBtn, realplayFullVideoBtn,
          realplayFullVideoContainer, realplayFullVideoStartBtn);
    }
    // concat appends the field name, not the numeric ID, so a failure reads like "Missing required
    // view with ID: realplayFullFlowLy".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
