/*
 * Wraps one inflated operate-bar layout as typed, final references to its child views, so callers
 * reach each child without doing their own lookups. Control runs from inflate to bind to the
 * private constructor: inflate builds the tree from R.layout.ezopen_realplay_operate_bar2, bind
 * resolves each child by its R.id in a fixed order, and the constructor stores the results. bind
 * throws a NullPointerException naming the first child it cannot find, so an instance exists only
 * when every lookup succeeded. The references never change after construction.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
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
 * All fields are final and assigned once in the constructor; the class attaches no listeners and
 * holds no other state.
 */
public final class EzopenRealplayOperateBar2Binding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * findViewById also matches the view it is called on, so if the layout's root carries this id,
   * this field and rootView hold the same object.
   */
  @NonNull
  public final HorizontalScrollView ezopenRealplayOperateBar2;

  /**
   * A RelativeLayout here, where the other operate-bar binding uses a LinearLayout. The cast in
   * bind must match the element in the layout, or bind throws a ClassCastException rather than
   * reporting a missing view.
   */
  @NonNull
  public final RelativeLayout realplayOperateLy2;

  @NonNull
  public final ImageButton realplayPreviouslyBtn2;

  @NonNull
  public final LinearLayout realplayPreviouslyBtnLy2;

  @NonNull
  public final ImageButton realplayPrivacyBtn2;

  @NonNull
  public final LinearLayout realplayPrivacyBtnLy2;

  @NonNull
  public final TextView realplayPrivacyTv2;

  @NonNull
  public final ImageButton realplayPtzBtn2;

  @NonNull
  public final LinearLayout realplayPtzBtnLy2;

  /**
   * A Button among ImageButton fields, and realplayVideoContainer2 is a FrameLayout. Changing
   * either element in the layout means changing the field type and the cast in bind together.
   */
  @NonNull
  public final Button realplaySslBtn2;

  @NonNull
  public final LinearLayout realplaySslBtnLy2;

  @NonNull
  public final RelativeLayout realplaySslBtnRl2;

  @NonNull
  public final ProgressBar realplaySslProgress2;

  @NonNull
  public final TextView realplaySslTv2;

  @NonNull
  public final ImageButton realplayTalkBtn2;

  @NonNull
  public final LinearLayout realplayTalkBtnLy2;

  @NonNull
  public final ImageButton realplayVideoBtn2;

  @NonNull
  public final FrameLayout realplayVideoContainer2;

  @NonNull
  public final LinearLayout realplayVideoContainerLy2;

  @NonNull
  public final ImageButton realplayVideoStartBtn2;

  private EzopenRealplayOperateBar2Binding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView ezopenRealplayOperateBar2,
      @NonNull RelativeLayout realplayOperateLy2, @NonNull ImageButton realplayPreviouslyBtn2,
      @NonNull LinearLayout realplayPreviouslyBtnLy2, @NonNull ImageButton realplayPrivacyBtn2,
      @NonNull LinearLayout realplayPrivacyBtnLy2, @NonNull TextView realplayPrivacyTv2,
      @NonNull ImageButton realplayPtzBtn2, @NonNull LinearLayout realplayPtzBtnLy2,
      @NonNull Button realplaySslBtn2, @NonNull LinearLayout realplaySslBtnLy2,
      @NonNull RelativeLayout realplaySslBtnRl2, @NonNull ProgressBar realplaySslProgress2,
      @NonNull TextView realplaySslTv2, @NonNull ImageButton realplayTalkBtn2,
      @NonNull LinearLayout realplayTalkBtnLy2, @NonNull ImageButton realplayVideoBtn2,
      @NonNull FrameLayout realplayVideoContainer2,
      @NonNull LinearLayout realplayVideoContainerLy2,
      @NonNull ImageButton realplayVideoStartBtn2) {
    this.rootView = rootView;
    this.ezopenRealplayOperateBar2 = ezopenRealplayOperateBar2;
    this.realplayOperateLy2 = realplayOperateLy2;
    this.realplayPreviouslyBtn2 = realplayPreviouslyBtn2;
    this.realplayPreviouslyBtnLy2 = realplayPreviouslyBtnLy2;
    this.realplayPrivacyBtn2 = realplayPrivacyBtn2;
    this.realplayPrivacyBtnLy2 = realplayPrivacyBtnLy2;
    this.realplayPrivacyTv2 = realplayPrivacyTv2;
    this.realplayPtzBtn2 = realplayPtzBtn2;
    this.realplayPtzBtnLy2 = realplayPtzBtnLy2;
    this.realplaySslBtn2 = realplaySslBtn2;
    this.realplaySslBtnLy2 = realplaySslBtnLy2;
    this.realplaySslBtnRl2 = realplaySslBtnRl2;
    this.realplaySslProgress2 = realplaySslProgress2;
    this.realplaySslTv2 = realplaySslTv2;
    this.realplayTalkBtn2 = realplayTalkBtn2;
    this.realplayTalkBtnLy2 = realplayTalkBtnLy2;
    this.realplayVideoBtn2 = realplayVideoBtn2;
    this.realplayVideoContainer2 = realplayVideoContainer2;
    this.realplayVideoContainerLy2 = realplayVideoContainerLy2;
    this.realplayVideoStartBtn2 = realplayVideoStartBtn2;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against a
   * parent, and the caller must attach the view itself.
   */
  @NonNull
  public static EzopenRealplayOperateBar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root, which is the
   * view bind needs. Passing parent still lets the inflater build matching layout params. With
   * attachToParent true the view is added by hand, and a null parent then fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static EzopenRealplayOperateBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ezopen_realplay_operate_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the view stays attached to the parent while
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static EzopenRealplayOperateBar2Binding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // Each step stores the field name in missingId before its lookup, so a null result can break
    // out with the name already set. Lookups follow declaration order and stop at the first miss.
    // For example, if only realplayPrivacyTv2 and realplayTalkBtn2 are absent, the message names
    // realplayPrivacyTv2 and realplayTalkBtn2 is never looked up.
    missingId: {
      missingId = "ezopenRealplayOperateBar2";
      HorizontalScrollView ezopenRealplayOperateBar2 = (HorizontalScrollView) rootView.findViewById(R.id.ezopen_realplay_operate_bar2);
      if (ezopenRealplayOperateBar2 == null) {
        break missingId;
      }

      missingId = "realplayOperateLy2";
      RelativeLayout realplayOperateLy2 = (RelativeLayout) rootView.findViewById(R.id.realplay_operate_ly2);
      if (realplayOperateLy2 == null) {
        break missingId;
      }

      missingId = "realplayPreviouslyBtn2";
      ImageButton realplayPreviouslyBtn2 = (ImageButton) rootView.findViewById(R.id.realplay_previously_btn2);
      if (realplayPreviouslyBtn2 == null) {
        break missingId;
      }

      missingId = "realplayPreviouslyBtnLy2";
      LinearLayout realplayPreviouslyBtnLy2 = (LinearLayout) rootView.findViewById(R.id.realplay_previously_btn_ly2);
      if (realplayPreviouslyBtnLy2 == null) {
        break missingId;
      }

      missingId = "realplayPrivacyBtn2";
      ImageButton realplayPrivacyBtn2 = (ImageButton) rootView.findViewById(R.id.realplay_privacy_btn2);
      if (realplayPrivacyBtn2 == null) {
        break missingId;
      }

      missingId = "realplayPrivacyBtnLy2";
      LinearLayout realplayPrivacyBtnLy2 = (LinearLayout) rootView.findViewById(R.id.realplay_privacy_btn_ly2);
      if (realplayPrivacyBtnLy2 == null) {
        break missingId;
      }

      missingId = "realplayPrivacyTv2";
      TextView realplayPrivacyTv2 = (TextView) rootView.findViewById(R.id.realplay_privacy_tv2);
      if (realplayPrivacyTv2 == null) {
        break missingId;
      }

      missingId = "realplayPtzBtn2";
      ImageButton realplayPtzBtn2 = (ImageButton) rootView.findViewById(R.id.realplay_ptz_btn2);
      if (realplayPtzBtn2 == null) {
        break missingId;
      }

      missingId = "realplayPtzBtnLy2";
      LinearLayout realplayPtzBtnLy2 = (LinearLayout) rootView.findViewById(R.id.realplay_ptz_btn_ly2);
      if (realplayPtzBtnLy2 == null) {
        break missingId;
      }

      missingId = "realplaySslBtn2";
      Button realplaySslBtn2 = (Button) rootView.findViewById(R.id.realplay_ssl_btn2);
      if (realplaySslBtn2 == null) {
        break missingId;
      }

      missingId = "realplaySslBtnLy2";
      LinearLayout realplaySslBtnLy2 = (LinearLayout) rootView.findViewById(R.id.realplay_ssl_btn_ly2);
      if (realplaySslBtnLy2 == null) {
        break missingId;
      }

      missingId = "realplaySslBtnRl2";
      RelativeLayout realplaySslBtnRl2 = (RelativeLayout) rootView.findViewById(R.id.realplay_ssl_btn_rl2);
      if (realplaySslBtnRl2 == null) {
        break missingId;
      }

      missingId = "realplaySslProgress2";
      ProgressBar realplaySslProgress2 = (ProgressBar) rootView.findViewById(R.id.realplay_ssl_progress2);
      if (realplaySslProgress2 == null) {
        break missingId;
      }

      missingId = "realplaySslTv2";
      TextView realplaySslTv2 = (TextView) rootView.findViewById(R.id.realplay_ssl_tv2);
      if (realplaySslTv2 == null) {
        break missingId;
      }

      missingId = "realplayTalkBtn2";
      ImageButton realplayTalkBtn2 = (ImageButton) rootView.findViewById(R.id.realplay_talk_btn2);
      if (realplayTalkBtn2 == null) {
        break missingId;
      }

      missingId = "realplayTalkBtnLy2";
      LinearLayout realplayTalkBtnLy2 = (LinearLayout) rootView.findViewById(R.id.realplay_talk_btn_ly2);
      if (realplayTalkBtnLy2 == null) {
        break missingId;
      }

      missingId = "realplayVideoBtn2";
      ImageButton realplayVideoBtn2 = (ImageButton) rootView.findViewById(R.id.realplay_video_btn2);
      if (realplayVideoBtn2 == null) {
        break missingId;
      }

      missingId = "realplayVideoContainer2";
      FrameLayout realplayVideoContainer2 = (FrameLayout) rootView.findViewById(R.id.realplay_video_container2);
      if (realplayVideoContainer2 == null) {
        break missingId;
      }

      missingId = "realplayVideoContainerLy2";
      LinearLayout realplayVideoContainerLy2 = (LinearLayout) rootView.findViewById(R.id.realplay_video_container_ly2);
      if (realplayVideoContainerLy2 == null) {
        break missingId;
      }

      missingId = "realplayVideoStartBtn2";
      ImageButton realplayVideoStartBtn2 = (ImageButton) rootView.findViewById(R.id.realplay_video_start_btn2);
      if (realplayVideoStartBtn2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast here, after the child lookups,
      // so a root of the wrong type shows up only once all children were found.
      return new EzopenRealplayOperateBar2Binding((HorizontalScrollView) rootView,
          ezopenRealplayOperateBar2, realplayOperateLy2, realplayPreviouslyBtn2,
          realplayPreviouslyBtnLy2, realplayPrivacyBtn2, realplayPrivacyBtnLy2, realplayPrivacyTv2,
          realplayPtzBtn2, realplayPtzBtnLy2, realplaySslBtn2, realplaySslBtnLy2, realplaySslBtnRl2,
          realplaySslProgress2, realplaySslTv2, realplayTalkBtn2, realplayTalkBtnLy2,
          realplayVideoBtn2, realplayVideoContainer2, realplayVideoContainerLy2,
          realplayVideoStartBtn2);
    }
    // Reachable only through a break, so missingId always holds the Java field name set just
    // before the failing lookup, not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
