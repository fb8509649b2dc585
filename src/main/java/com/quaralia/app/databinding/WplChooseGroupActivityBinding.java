/*
 * Binds the wpl_choose_group_activity layout: a LinearLayout root holding a RecyclerView, a
 * FrameLayout and a nested bottom action bar. Either inflate overload builds the tree and calls
 * bind. bind checks the IDs in the order bottom_action_bar, fl_status, rv and returns the binding
 * once all three resolve.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class WplChooseGroupActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WplChooseBottomBinding bottomActionBar;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final RecyclerView rv;

  private WplChooseGroupActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WplChooseBottomBinding bottomActionBar, @NonNull FrameLayout flStatus, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.flStatus = flStatus;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplChooseGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplChooseGroupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given. With attachToParent false,
    // the caller must add getRoot to a container itself.
    View root = inflater.inflate(R.layout.wpl_choose_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplChooseGroupActivityBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bottomActionBar";
      View bottomActionBar = rootView.findViewById(R.id.bottom_action_bar);
      if (bottomActionBar == null) {
        break missingId;
      }
      // The bar is bound before the later lookups, so a missing child inside the bar throws before
      // fl_status or rv are checked.
      WplChooseBottomBinding binding_bottomActionBar = WplChooseBottomBinding.bind(bottomActionBar);

      missingId = "flStatus";
      FrameLayout flStatus = (FrameLayout) rootView.findViewById(R.id.fl_status);
      if (flStatus == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes bind was given this layout's root. Any other root type
      // fails here with ClassCastException after all lookups succeed.
      return new WplChooseGroupActivityBinding((LinearLayout) rootView, binding_bottomActionBar, flStatus, rv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
