/*
 * Binds the wpl_messagehistory_activity layout: a RelativeLayout root holding a FrameLayout, a
 * RecyclerView and a SwipeRefreshLayout. inflate creates the tree and forwards its root to bind.
 * bind looks the three children up by ID in order and throws a NullPointerException naming the
 * first one missing.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quaralia.app.R;

public final class WplMessagehistoryActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private WplMessagehistoryActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flStatus, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.flStatus = flStatus;
    this.rv = rv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplMessagehistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplMessagehistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.wpl_messagehistory_activity, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplMessagehistoryActivityBinding bind(@NonNull View rootView) {
    // id holds the name of the view checked last; it is reported if that view is missing.
    String id;
    // Each lookup stores its name in id first, and a null result breaks to the throw with that
    // name.
    missingId: {
      id = "flStatus";
      FrameLayout flStatus = rootView.findViewById(R.id.fl_status);
      if (flStatus == null) {
        break missingId;
      }

      id = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      id = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new WplMessagehistoryActivityBinding((RelativeLayout) rootView, flStatus, rv,
          swipeRefreshLayout);
    }
    // For example, if fl_status is found but rv is not, the message ends with "rv" and
    // swipeRefreshLayout is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
