/*
 * Binds the contact detail layout's views to typed final fields, so callers reach them without
 * doing their own lookups. Both inflate overloads end in bind. bind looks up ten required views
 * under the inflated root and passes them, with the root cast to LinearLayout, to the private
 * constructor. A binding is therefore only built when every field is non-null; if any view is
 * absent, bind throws instead of returning. An instance holds no other state and does not change
 * after construction.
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
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.FrmFrameLayout;
import com.quaralia.ui.widget.NbImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class WplContactDetailActivityBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; getRoot hands it back, and bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contactNbRoot;

  @NonNull
  public final FrmFrameLayout infoWater;

  @NonNull
  public final NbImageView ivBack;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llInfocontainer;

  @NonNull
  public final LinearLayout llMenucontainer;

  @NonNull
  public final TextView nbTitle;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final DrawableText tvName;

  /**
   * Private, so bind is the only path that creates a binding, and every field comes from the same
   * root after a successful lookup.
   */
  private WplContactDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contactNbRoot, @NonNull FrmFrameLayout infoWater,
      @NonNull NbImageView ivBack, @NonNull RoundedImageView ivHead, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llInfocontainer, @NonNull LinearLayout llMenucontainer,
      @NonNull TextView nbTitle, @NonNull TextView tvHead, @NonNull DrawableText tvName) {
    this.rootView = rootView;
    this.contactNbRoot = contactNbRoot;
    this.infoWater = infoWater;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.llHead = llHead;
    this.llInfocontainer = llInfocontainer;
    this.llMenucontainer = llMenucontainer;
    this.nbTitle = nbTitle;
    this.tvHead = tvHead;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplContactDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout params.
   * The root is then added by hand when attachToParent is true, which requires a non-null parent.
   * Either way bind runs on the new root, so a layout missing a required id fails here.
   */
  @NonNull
  public static WplContactDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wpl_contact_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplContactDetailActivityBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the first view that is not found
    String missingId;
    // Each lookup sets missingId before searching, so a break leaves it naming the view that
    // failed. Views are checked in field order and the first gap stops the search. For example, if
    // iv_back is absent, the exception reads "Missing required view with ID: ivBack", even though
    // contactNbRoot and infoWater were found.
    missingId: {
      missingId = "contactNbRoot";
      RelativeLayout contactNbRoot = rootView.findViewById(R.id.contact_nbRoot);
      if (contactNbRoot == null) {
        break missingId;
      }

      missingId = "infoWater";
      FrmFrameLayout infoWater = rootView.findViewById(R.id.infoWater);
      if (infoWater == null) {
        break missingId;
      }

      missingId = "ivBack";
      NbImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivHead";
      RoundedImageView ivHead = rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "llHead";
      LinearLayout llHead = rootView.findViewById(R.id.ll_head);
      if (llHead == null) {
        break missingId;
      }

      missingId = "llInfocontainer";
      LinearLayout llInfocontainer = rootView.findViewById(R.id.ll_infocontainer);
      if (llInfocontainer == null) {
        break missingId;
      }

      missingId = "llMenucontainer";
      LinearLayout llMenucontainer = rootView.findViewById(R.id.ll_menucontainer);
      if (llMenucontainer == null) {
        break missingId;
      }

      missingId = "nbTitle";
      TextView nbTitle = rootView.findViewById(R.id.nbTitle);
      if (nbTitle == null) {
        break missingId;
      }

      missingId = "tvHead";
      TextView tvHead = rootView.findViewById(R.id.tv_head);
      if (tvHead == null) {
        break missingId;
      }

      missingId = "tvName";
      DrawableText tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new WplContactDetailActivityBinding((LinearLayout) rootView, contactNbRoot, infoWater,
          ivBack, ivHead, llHead, llInfocontainer, llMenucontainer, nbTitle, tvHead, tvName);
    }
    // Runs only after a break, since a completed block returns. The message carries the binding
    // field name, not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
