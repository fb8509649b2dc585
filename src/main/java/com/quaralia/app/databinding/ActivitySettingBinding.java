/*
 * Wraps the activity_setting layout, a ScrollView root with eleven looked-up descendants, in an
 * object of typed final fields. The inflate overloads build the tree and delegate to bind. bind
 * resolves each ID in field order and aborts at the first absent view with an exception naming it.
 * Otherwise it constructs the binding, which the caller uses for direct field access and attaches
 * through getRoot.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.NbImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llEditMyInfo;

  /**
   * Typed RelativeLayout, unlike the other ll fields, which are LinearLayout. The view at ll_head
   * must match, or the cast in bind throws.
   */
  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final LinearLayout llNameandtitle;

  @NonNull
  public final NbImageView nbLeftIv1;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RelativeLayout rlUserParent;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final DrawableText tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so the NonNull annotations hold for
   * all twelve arguments.
   */
  private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull RoundedImageView ivHead,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llEditMyInfo,
      @NonNull RelativeLayout llHead, @NonNull LinearLayout llNameandtitle,
      @NonNull NbImageView nbLeftIv1, @NonNull RelativeLayout rlUser,
      @NonNull RelativeLayout rlUserParent, @NonNull TextView tvHead, @NonNull DrawableText tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llContainer = llContainer;
    this.llEditMyInfo = llEditMyInfo;
    this.llHead = llHead;
    this.llNameandtitle = llNameandtitle;
    this.nbLeftIv1 = nbLeftIv1;
    this.rlUser = rlUser;
    this.rlUserParent = rlUserParent;
    this.tvHead = tvHead;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The returned root therefore
    // has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent supply layout parameters, while
    // addView below decides attachment.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup records its field name before searching. A break therefore leaves missingId
    // naming exactly the view that was not found.
    missingId: {
      missingId = "ivHead";
      RoundedImageView ivHead = (RoundedImageView) rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "llContainer";
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "llEditMyInfo";
      LinearLayout llEditMyInfo = (LinearLayout) rootView.findViewById(R.id.ll_edit_my_info);
      if (llEditMyInfo == null) {
        break missingId;
      }

      missingId = "llHead";
      RelativeLayout llHead = (RelativeLayout) rootView.findViewById(R.id.ll_head);
      if (llHead == null) {
        break missingId;
      }

      missingId = "llNameandtitle";
      LinearLayout llNameandtitle = (LinearLayout) rootView.findViewById(R.id.ll_nameandtitle);
      if (llNameandtitle == null) {
        break missingId;
      }

      missingId = "nbLeftIv1";
      NbImageView nbLeftIv1 = (NbImageView) rootView.findViewById(R.id.nbLeftIv1);
      if (nbLeftIv1 == null) {
        break missingId;
      }

      missingId = "rlUser";
      RelativeLayout rlUser = (RelativeLayout) rootView.findViewById(R.id.rl_user);
      if (rlUser == null) {
        break missingId;
      }

      missingId = "rlUserParent";
      RelativeLayout rlUserParent = (RelativeLayout) rootView.findViewById(R.id.rl_user_parent);
      if (rlUserParent == null) {
        break missingId;
      }

      missingId = "tvHead";
      TextView tvHead = (TextView) rootView.findViewById(R.id.tv_head);
      if (tvHead == null) {
        break missingId;
      }

      missingId = "tvName";
      // tv_name must be a DrawableText, not merely a TextView, for this cast to succeed.
      DrawableText tvName = (DrawableText) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ScrollView means bind throws ClassCastException when handed a root of
      // another type.
      return new ActivitySettingBinding((ScrollView) rootView, ivHead, llContainer, llEditMyInfo,
          llHead, llNameandtitle, nbLeftIv1, rlUser, rlUserParent, tvHead, tvName, tvTitle);
    }
    // Example: if only rl_user is absent, lookups succeed through nbLeftIv1. missingId then
    // becomes "rlUser", and the exception reads "Missing required view with ID: rlUser"; the views
    // after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
