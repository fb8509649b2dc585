/*
 * Gives typed, non-null access to the eleven child views of the wpl_signin_activity layout and to
 * its RelativeLayout root. inflate builds the view tree from that layout and passes the root to
 * bind. bind fetches each child by ID in a fixed order and returns one immutable object holding
 * them all. It aborts with a NullPointerException naming the first child it cannot find. The
 * binding only locates views and sets no text, images or adapters on them.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;

/**
 * Public final fields give callers direct access to each view, with no getters; only the root is
 * private and reached through getRoot.
 */
public final class WplSigninActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout ctLayout;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout llSigin;

  /**
   * Only the view is bound here; no adapter or layout manager is set on it, so the caller must
   * supply both before it shows rows.
   */
  @NonNull
  public final RecyclerView rvSignin;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so every instance is built by bind after all eleven lookups have returned a view.
   */
  private WplSigninActivityBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout ctLayout, @NonNull ImageView ivContent, @NonNull ImageView ivPoint,
      @NonNull ImageView ivTime, @NonNull ImageView ivTriangle, @NonNull LinearLayout llSigin,
      @NonNull RecyclerView rvSignin, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cl = cl;
    this.ctLayout = ctLayout;
    this.ivContent = ivContent;
    this.ivPoint = ivPoint;
    this.ivTime = ivTime;
    this.ivTriangle = ivTriangle;
    this.llSigin = llSigin;
    this.rvSignin = rvSignin;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplSigninActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplSigninActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out the root's layout params; it gets the root only via
    // addView when attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.wpl_signin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplSigninActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      // Each lookup writes its ID and field name first, so if this one returns null, missingId
      // already reads "cl" when the block is left.
      id = R.id.cl;
      missingId = "cl";
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.ct_layout;
      missingId = "ctLayout";
      ConstraintLayout ctLayout = rootView.findViewById(id);
      if (ctLayout == null) {
        break missingId;
      }

      id = R.id.iv_content;
      missingId = "ivContent";
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_point;
      missingId = "ivPoint";
      ImageView ivPoint = rootView.findViewById(id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.iv_time;
      missingId = "ivTime";
      // A view with iv_time that is not an ImageView fails with ClassCastException at this
      // assignment, because the generic findViewById result is cast to the declared type.
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      missingId = "ivTriangle";
      ImageView ivTriangle = rootView.findViewById(id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.ll_sigin;
      missingId = "llSigin";
      LinearLayout llSigin = rootView.findViewById(id);
      if (llSigin == null) {
        break missingId;
      }

      // If the layout lacks rv_signin, bind reports "rvSignin", even when tv_date, tv_time and
      // tv_tips are missing too, since those lookups never run.
      id = R.id.rv_signin;
      missingId = "rvSignin";
      RecyclerView rvSignin = rootView.findViewById(id);
      if (rvSignin == null) {
        break missingId;
      }

      id = R.id.tv_date;
      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the top-level view to be
      // a RelativeLayout.
      return new WplSigninActivityBinding((RelativeLayout) rootView, cl, ctLayout, ivContent,
          ivPoint, ivTime, ivTriangle, llSigin, rvSignin, tvDate, tvTime, tvTips);
    }
    // Entered only by break, so missingId always names the first missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
