/*
 * Exposes the children of the ezopen_realplay_operate_bar layout as final, typed fields after
 * checking that each one exists. A caller either inflates through inflate, which builds the tree
 * and hands it to bind, or passes an already-inflated view straight to bind. bind searches the
 * tree for each required id in turn, and on the first miss it throws a NullPointerException
 * carrying that field's name; otherwise it passes every view to the private constructor. Nothing
 * changes after construction.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;

/**
 * Holds view references only. Every field is final, is set in the constructor, and is never
 * reassigned.
 */
public final class EzopenRealplayOperateBarBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * If the root view itself has this id, findViewById returns the root, and this field then
   * aliases rootView.
   */
  @NonNull
  public final HorizontalScrollView ezopenRealplayOperateBar;

  /**
   * A LinearLayout here, while the second operate-bar binding declares its counterpart a
   * RelativeLayout. If the layout element differs from this type, the cast in bind fails with a
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final LinearLayout realplayOperateLy;

  @NonNull
  public final ImageButton realplayPreviouslyBtn;

  @NonNull
  public final LinearLayout realplayPreviouslyBtnLy;

  @NonNull
  public final ImageButton realplayPrivacyBtn;

  @NonNull
  public final LinearLayout realplayPrivacyBtnLy;

  @NonNull
  public final TextView realplayPrivacyTv;

  @NonNull
  public final ImageButton realplayPtzBtn;

  @NonNull
  public final LinearLayout realplayPtzBtnLy;

  @NonNull
  public final Button realplaySslBtn;

  @NonNull
  public final LinearLayout realplaySslBtnLy;

  @NonNull
  public final RelativeLayout realplaySslBtnRl;

  @NonNull
  public final ProgressBar realplaySslProgress;

  @NonNull
  public final TextView realplaySslTv;

  @NonNull
  public final ImageButton realplayTalkBtn;

  @NonNull
  public final LinearLayout realplayTalkBtnLy;

  @NonNull
  public final ImageButton realplayVideoBtn;

  /**
   * A LinearLayout here; the counterpart in the second binding is a FrameLayout. Changing the
   * layout element requires changing this type and its cast in bind together.
   */
  @NonNull
  public final LinearLayout realplayVideoContainer;

  @NonNull
  public final LinearLayout realplayVideoContainerLy;

  @NonNull
  public final ImageButton realplayVideoStartBtn;

  /**
   * Only bind calls this, and only once all lookups are non-null, so no field is ever null. Many
   * parameters share the LinearLayout and ImageButton types, so an argument placed in the wrong
   * order would compile silently; keep the order aligned with the call in bind.
   */
  private EzopenRealplayOperateBarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView ezopenRealplayOperateBar,
      @NonNull LinearLayout realplayOperateLy, @NonNull ImageButton realplayPreviouslyBtn,
      @NonNull LinearLayout realplayPreviouslyBtnLy, @NonNull ImageButton realplayPrivacyBtn,
      @NonNull LinearLayout realplayPrivacyBtnLy, @NonNull TextView realplayPrivacyTv,
      @NonNull ImageButton realplayPtzBtn, @NonNull LinearLayout realplayPtzBtnLy,
      @NonNull Button realplaySslBtn, @NonNull LinearLayout realplaySslBtnLy,
      @NonNull RelativeLayout realplaySslBtnRl, @NonNull ProgressBar realplaySslProgress,
      @NonNull TextView realplaySslTv, @NonNull ImageButton realplayTalkBtn,
      @NonNull LinearLayout realplayTalkBtnLy, @NonNull ImageButton realplayVideoBtn,
      @NonNull LinearLayout realplayVideoContainer,
      @NonNull LinearLayout realplayVideoContainerLy,
      @NonNull ImageButton realplayVideoStartBtn) {
    this.rootView = rootView;
    this.ezopenRealplayOperateBar = ezopenRealplayOperateBar;
    this.realplayOperateLy = realplayOperateLy;
    this.realplayPreviouslyBtn = realplayPreviouslyBtn;
    this.realplayPreviouslyBtnLy = realplayPreviouslyBtnLy;
    this.realplayPrivacyBtn = realplayPrivacyBtn;
    this.realplayPrivacyBtnLy = realplayPrivacyBtnLy;
    this.realplayPrivacyTv = realplayPrivacyTv;
    this.realplayPtzBtn = realplayPtzBtn;
    this.realplayPtzBtnLy = realplayPtzBtnLy;
    this.realplaySslBtn = realplaySslBtn;
    this.realplaySslBtnLy = realplaySslBtnLy;
    this.realplaySslBtnRl = realplaySslBtnRl;
    this.realplaySslProgress = realplaySslProgress;
    this.realplaySslTv = realplaySslTv;
    this.realplayTalkBtn = realplayTalkBtn;
    this.realplayTalkBtnLy = realplayTalkBtnLy;
    this.realplayVideoBtn = realplayVideoBtn;
    this.realplayVideoContainer = realplayVideoContainer;
    this.realplayVideoContainerLy = realplayVideoContainerLy;
    this.realplayVideoStartBtn = realplayVideoStartBtn;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent. The root's layout params are then not resolved, and
   * attaching the view is left to the caller.
   */
  @NonNull
  public static EzopenRealplayOperateBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself, so the view it returns is the layout root, which is
   * what bind expects. When attachToParent is true, the root is added to the parent by hand, and
   * that step throws a NullPointerException if parent is null.
   */
  @NonNull
  public static EzopenRealplayOperateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ezopen_realplay_operate_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView has already run, a failure in bind leaves the inflated view inside the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any inflated view, provided it is a HorizontalScrollView and its subtree holds every
   * required id.
   */
  @NonNull
  public static EzopenRealplayOperateBarBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // missingId is set before each lookup, and a null result breaks out of this block. Lookups go
    // in declaration order and end at the first absent view. For example, with realplaySslTv and
    // realplayVideoBtn both missing, the thrown message names realplaySslTv and realplayVideoBtn
    // is not searched for.
    missingId: {
      missingId = "ezopenRealplayOperateBar";
      HorizontalScrollView ezopenRealplayOperateBar = (HorizontalScrollView) rootView.findViewById(R.id.ezopen_realplay_operate_bar);
      if (ezopenRealplayOperateBar == null) {
        break missingId;
      }

      missingId = "realplayOperateLy";
      LinearLayout realplayOperateLy = (LinearLayout) rootView.findViewById(R.id.realplay_operate_ly);
      if (realplayOperateLy == null) {
        break missingId;
      }

      missingId = "realplayPreviouslyBtn";
      ImageButton realplayPreviouslyBtn = (ImageButton) rootView.findViewById(R.id.realplay_previously_btn);
      if (realplayPreviouslyBtn == null) {
        break missingId;
      }

      missingId = "realplayPreviouslyBtnLy";
      LinearLayout realplayPreviouslyBtnLy = (LinearLayout) rootView.findViewById(R.id.realplay_previously_btn_ly);
      if (realplayPreviouslyBtnLy == null) {
        break missingId;
      }

      missingId = "realplayPrivacyBtn";
      ImageButton realplayPrivacyBtn = (ImageButton) rootView.findViewById(R.id.realplay_privacy_btn);
      if (realplayPrivacyBtn == null) {
        break missingId;
      }

      missingId = "realplayPrivacyBtnLy";
      LinearLayout realplayPrivacyBtnLy = (LinearLayout) rootView.findViewById(R.id.realplay_privacy_btn_ly);
      if (realplayPrivacyBtnLy == null) {
        break missingId;
      }

      missingId = "realplayPrivacyTv";
      TextView realplayPrivacyTv = (TextView) rootView.findViewById(R.id.realplay_privacy_tv);
      if (realplayPrivacyTv == null) {
        break missingId;
      }

      missingId = "realplayPtzBtn";
      ImageButton realplayPtzBtn = (ImageButton) rootView.findViewById(R.id.realplay_ptz_btn);
      if (realplayPtzBtn == null) {
        break missingId;
      }

      missingId = "realplayPtzBtnLy";
      LinearLayout realplayPtzBtnLy = (LinearLayout) rootView.findViewById(R.id.realplay_ptz_btn_ly);
      if (realplayPtzBtnLy == null) {
        break missingId;
      }

      missingId = "realplaySslBtn";
      Button realplaySslBtn = (Button) rootView.findViewById(R.id.realplay_ssl_btn);
      if (realplaySslBtn == null) {
        break missingId;
      }

      missingId = "realplaySslBtnLy";
      LinearLayout realplaySslBtnLy = (LinearLayout) rootView.findViewById(R.id.realplay_ssl_btn_ly);
      if (realplaySslBtnLy == null) {
        break missingId;
      }

      missingId = "realplaySslBtnRl";
      RelativeLayout realplaySslBtnRl = (RelativeLayout) rootView.findViewById(R.id.realplay_ssl_btn_rl);
      if (realplaySslBtnRl == null) {
        break missingId;
      }

      missingId = "realplaySslProgress";
      ProgressBar realplaySslProgress = (ProgressBar) rootView.findViewById(R.id.realplay_ssl_progress);
      if (realplaySslProgress == null) {
        break missingId;
      }

      missingId = "realplaySslTv";
      TextView realplaySslTv = (TextView) rootView.findViewById(R.id.realplay_ssl_tv);
      if (realplaySslTv == null) {
        break missingId;
      }

      missingId = "realplayTalkBtn";
      ImageButton realplayTalkBtn = (ImageButton) rootView.findViewById(R.id.realplay_talk_btn);
      if (realplayTalkBtn == null) {
        break missingId;
      }

      missingId = "realplayTalkBtnLy";
      LinearLayout realplayTalkBtnLy = (LinearLayout) rootView.findViewById(R.id.realplay_talk_btn_ly);
      if (realplayTalkBtnLy == null) {
        break missingId;
      }

      missingId = "realplayVideoBtn";
      ImageButton realplayVideoBtn = (ImageButton) rootView.findViewById(R.id.realplay_video_btn);
      if (realplayVideoBtn == null) {
        break missingId;
      }

      missingId = "realplayVideoContainer";
      LinearLayout realplayVideoContainer = (LinearLayout) rootView.findViewById(R.id.realplay_video_container);
      if (realplayVideoContainer == null) {
        break missingId;
      }

      missingId = "realplayVideoContainerLy";
      LinearLayout realplayVideoContainerLy = (LinearLayout) rootView.findViewById(R.id.realplay_video_container_ly);
      if (realplayVideoContainerLy == null) {
        break missingId;
      }

      missingId = "realplayVideoStartBtn";
      ImageButton realplayVideoStartBtn = (ImageButton) rootView.findViewById(R.id.realplay_video_start_btn);
      if (realplayVideoStartBtn == null) {
        break missingId;
      }

      // Runs only after all lookups succeed. The cast of the root to HorizontalScrollView happens
      // here, so a wrong root type is detected only once every child has been found.
      return new EzopenRealplayOperateBarBinding((HorizontalScrollView) rootView,
          ezopenRealplayOperateBar, realplayOperateLy, realplayPreviouslyBtn,
          realplayPreviouslyBtnLy, realplayPrivacyBtn, realplayPrivacyBtnLy, realplayPrivacyTv,
          realplayPtzBtn, realplayPtzBtnLy, realplaySslBtn, realplaySslBtnLy, realplaySslBtnRl,
          realplaySslProgress, realplaySslTv, realplayTalkBtn, realplayTalkBtnLy, realplayVideoBtn,
          realplayVideoContainer, realplayVideoContainerLy, realplayVideoStartBtn);
    }
    // Only a break reaches this line, so missingId always holds the field name recorded just
    // before the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
