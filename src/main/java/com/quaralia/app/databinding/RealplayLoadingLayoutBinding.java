/*
 * Binds the realplay_loading_layout layout, rooted in a RelativeLayout, to six typed references: a
 * RelativeLayout, two ImageViews, a LinearLayout and two TextViews. Either inflate overload
 * inflates the layout and calls bind, and bind may also be used on a root inflated elsewhere. bind
 * fetches each child by ID in declaration order and builds the binding only when every one is
 * present; otherwise it throws a NullPointerException naming the first missing field. The
 * references are final and set once in the private constructor.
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

public final class RealplayLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout realplayLoadingRl;

  @NonNull
  public final ImageView realplayPageAnimIv;

  @NonNull
  public final ImageView realplayPlayIv;

  @NonNull
  public final LinearLayout realplayPrivacyLy;

  @NonNull
  public final TextView realplayPrivacyTv;

  @NonNull
  public final TextView realplayTipTv;

  private RealplayLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout realplayLoadingRl, @NonNull ImageView realplayPageAnimIv,
      @NonNull ImageView realplayPlayIv, @NonNull LinearLayout realplayPrivacyLy,
      @NonNull TextView realplayPrivacyTv, @NonNull TextView realplayTipTv) {
    this.rootView = rootView;
    this.realplayLoadingRl = realplayLoadingRl;
    this.realplayPageAnimIv = realplayPageAnimIv;
    this.realplayPlayIv = realplayPlayIv;
    this.realplayPrivacyLy = realplayPrivacyLy;
    this.realplayPrivacyTv = realplayPrivacyTv;
    this.realplayTipTv = realplayTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealplayLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false, so the
    // returned root is detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealplayLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only for layout params; attaching happens in the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.realplay_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealplayLoadingLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the first view that was not found.
    int id;
    String missingId;
    // A failed lookup breaks out of this block to the throw after it; only a full pass reaches the
    // return inside.
    missingId: {
      id = R.id.realplay_loading_rl;
      missingId = "realplayLoadingRl";
      RelativeLayout realplayLoadingRl = rootView.findViewById(id);
      if (realplayLoadingRl == null) {
        break missingId;
      }

      id = R.id.realplay_page_anim_iv;
      missingId = "realplayPageAnimIv";
      ImageView realplayPageAnimIv = rootView.findViewById(id);
      if (realplayPageAnimIv == null) {
        break missingId;
      }

      id = R.id.realplay_play_iv;
      missingId = "realplayPlayIv";
      ImageView realplayPlayIv = rootView.findViewById(id);
      if (realplayPlayIv == null) {
        break missingId;
      }

      id = R.id.realplay_privacy_ly;
      missingId = "realplayPrivacyLy";
      LinearLayout realplayPrivacyLy = rootView.findViewById(id);
      if (realplayPrivacyLy == null) {
        break missingId;
      }

      id = R.id.realplay_privacy_tv;
      missingId = "realplayPrivacyTv";
      TextView realplayPrivacyTv = rootView.findViewById(id);
      if (realplayPrivacyTv == null) {
        break missingId;
      }

      // Checked last, so when realplayTipTv is the only absent view the message is "Missing
      // required view with ID: realplayTipTv"; if realplayPrivacyTv is absent too, that name is
      // reported instead.
      id = R.id.realplay_tip_tv;
      missingId = "realplayTipTv";
      TextView realplayTipTv = rootView.findViewById(id);
      if (realplayTipTv == null) {
        break missingId;
      }

      return new RealplayLoadingLayoutBinding((RelativeLayout) rootView, realplayLoadingRl,
          realplayPageAnimIv, realplayPlayIv, realplayPrivacyLy, realplayPrivacyTv, realplayTipTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
