/*
 * Binds layout gx_module_card, whose root must be a LinearLayout, to fields for two LinearLayouts
 * and a ViewPager. inflate creates the views detached, adds them to a parent only when
 * attachToParent is true, and then hands the new root to bind, which finds the three children in
 * order before building the binding.
 */
package com.quaralia.app.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class GxModuleCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llPoint;

  public final ViewPager vpModule;

  public final LinearLayout vpParent;

  private GxModuleCardBinding(LinearLayout rootView, LinearLayout llPoint, ViewPager vpModule,
      LinearLayout vpParent) {
    this.rootView = rootView;
    this.llPoint = llPoint;
    this.vpModule = vpModule;
    this.vpParent = vpParent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller adds getRoot wherever it belongs.
   */
  public static GxModuleCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GxModuleCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by addView instead, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.gx_module_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GxModuleCardBinding bind(View rootView) {
    // Each missing view breaks out with its name; only a complete set is returned.
    String missingId;
    missingId: {
      LinearLayout llPoint = rootView.findViewById(R.id.ll_point);
      if (llPoint == null) {
        missingId = "llPoint";
        break missingId;
      }
      ViewPager vpModule = rootView.findViewById(R.id.vp_module);
      if (vpModule == null) {
        missingId = "vpModule";
        break missingId;
      }
      LinearLayout vpParent = rootView.findViewById(R.id.vp_parent);
      if (vpParent == null) {
        missingId = "vpParent";
        break missingId;
      }
      // The root is cast to LinearLayout only after all three children are found, so a root of
      // another class throws ClassCastException here.
      return new GxModuleCardBinding((LinearLayout) rootView, llPoint, vpModule, vpParent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
