/*
 * Wraps the view tree of the wpl_main_activity layout: a RelativeLayout root plus four child views
 * found by ID. Both inflate overloads build the tree and hand its root to bind. bind looks up each
 * child in a fixed order and throws a NullPointerException naming the first child it cannot find.
 * The fields are final, so one binding stays tied to one tree.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaralia.app.R;
import com.quaralia.ui.widget.viewpager.EpointViewPager;

public final class WplMainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final EpointViewPager vp;

  private WplMainActivityBinding(@NonNull RelativeLayout rootView, @NonNull CoordinatorLayout cl,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llTab, @NonNull EpointViewPager vp) {
    this.rootView = rootView;
    this.cl = cl;
    this.llBottom = llBottom;
    this.llTab = llTab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. That lets the parent supply layout
    // parameters, but the call still returns the layout's own root instead of the parent, so bind
    // gets the right view.
    View root = inflater.inflate(R.layout.wpl_main_activity, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also runs on the attached path, so a layout missing a required ID fails here even after
    // the view was added to parent.
    return bind(root);
  }

  @NonNull
  public static WplMainActivityBinding bind(@NonNull View rootView) {
    // id holds the name of the view checked last; it is reported if that view is missing.
    String id;
    missingId: {
      id = "cl";
      CoordinatorLayout cl = rootView.findViewById(R.id.cl);
      if (cl == null) {
        break missingId;
      }

      id = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      id = "llTab";
      LinearLayout llTab = rootView.findViewById(R.id.ll_tab);
      if (llTab == null) {
        break missingId;
      }

      id = "vp";
      EpointViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout; any other root type raises a ClassCastException.
      return new WplMainActivityBinding((RelativeLayout) rootView, cl, llBottom, llTab, vp);
    }
    // Reached only through a break. For example, if cl is found but ll_bottom is not, id is
    // "llBottom" and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
