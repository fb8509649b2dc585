/*
 * Binds the wpl_choose_organization_activity layout, a LinearLayout root with two RecyclerViews, a
 * FrameLayout, a LinearLayout and a nested bottom action bar. bind resolves bottom_action_bar
 * first and delegates it to WplChooseBottomBinding.bind. It then checks fl_status, rv_list,
 * rv_parentou and seq_line in that order, throwing on the first absent ID.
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

public final class WplChooseOrganizationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The chat group and group bindings share this bottom bar structure, so a change to
   * wpl_choose_bottom affects all three bindings.
   */
  @NonNull
  public final WplChooseBottomBinding bottomActionBar;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvParentou;

  @NonNull
  public final LinearLayout seqLine;

  private WplChooseOrganizationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WplChooseBottomBinding bottomActionBar, @NonNull FrameLayout flStatus,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvParentou, @NonNull LinearLayout seqLine) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.flStatus = flStatus;
    this.rvList = rvList;
    this.rvParentou = rvParentou;
    this.seqLine = seqLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplChooseOrganizationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplChooseOrganizationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached separately by addView,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wpl_choose_organization_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplChooseOrganizationActivityBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bottomActionBar";
      // The bar is found by ID anywhere under rootView, but the nested bind then searches only
      // within that view. IDs such as choose_person_all_cb must therefore sit inside the bar, not
      // elsewhere in the screen.
      View bottomActionBar = rootView.findViewById(R.id.bottom_action_bar);
      if (bottomActionBar == null) {
        break missingId;
      }
      WplChooseBottomBinding binding_bottomActionBar = WplChooseBottomBinding.bind(bottomActionBar);

      missingId = "flStatus";
      FrameLayout flStatus = (FrameLayout) rootView.findViewById(R.id.fl_status);
      if (flStatus == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "rvParentou";
      RecyclerView rvParentou = (RecyclerView) rootView.findViewById(R.id.rv_parentou);
      if (rvParentou == null) {
        break missingId;
      }

      missingId = "seqLine";
      LinearLayout seqLine = (LinearLayout) rootView.findViewById(R.id.seq_line);
      if (seqLine == null) {
        break missingId;
      }

      // The nested binding is stored rather than the raw bar view, so callers do not need to call
      // findViewById on the bar.
      return new WplChooseOrganizationActivityBinding((LinearLayout) rootView, binding_bottomActionBar,
          flStatus, rvList, rvParentou, seqLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
