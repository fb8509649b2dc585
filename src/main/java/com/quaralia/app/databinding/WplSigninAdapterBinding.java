/*
 * Gives typed, non-null access to the five child views of the wpl_signin_adapter layout and to its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind resolves each
 * child by ID in declaration order and returns a single immutable object, or throws naming the
 * first child it cannot find.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.app.R;

/**
 * The fields are final and are filled only by the private constructor, which bind calls after
 * every lookup has succeeded.
 */
public final class WplSigninAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  private WplSigninAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivContent,
      @NonNull ImageView ivPoint, @NonNull ImageView ivTriangle, @NonNull TextView tvLocation,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivPoint = ivPoint;
    this.ivTriangle = ivTriangle;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplSigninAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplSigninAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while passing false lets the root take layout params from
    // parent without being added yet; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.wpl_signin_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplSigninAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      // Lookups stop at the first null: if iv_content is absent, none of the later IDs are
      // searched.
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

      id = R.id.iv_triangle;
      missingId = "ivTriangle";
      ImageView ivTriangle = rootView.findViewById(id);
      if (ivTriangle == null) {
        break missingId;
      }

      // A view that carries tv_location but is not a TextView throws ClassCastException at this
      // assignment instead of reaching the null check.
      id = R.id.tv_location;
      missingId = "tvLocation";
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout, unlike the
      // LinearLayout and RelativeLayout roots of the other layouts bound here.
      return new WplSigninAdapterBinding((ConstraintLayout) rootView, ivContent, ivPoint,
          ivTriangle, tvLocation, tvTime);
    }
    // missingId is the field name of the first failure, e.g. "tvTime" when only tv_time is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
