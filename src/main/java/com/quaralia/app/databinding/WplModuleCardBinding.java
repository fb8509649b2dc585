/*
 * Gives typed access to the views of a module card layout, whose LinearLayout root holds a
 * ViewPager. `inflate` creates the card and passes its root to `bind`. `bind` resolves three
 * children by id: the `llPoint` and `vpParent` LinearLayouts and the `vpModule` pager. Binding
 * stops with a NullPointerException naming the first child not found.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class WplModuleCardBinding implements ViewBinding {
  /**
   * `bind` casts the given view to LinearLayout, so the layout's top-level element must be that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final ViewPager vpModule;

  @NonNull
  public final LinearLayout vpParent;

  private WplModuleCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPoint,
      @NonNull ViewPager vpModule, @NonNull LinearLayout vpParent) {
    this.rootView = rootView;
    this.llPoint = llPoint;
    this.vpModule = vpModule;
    this.vpParent = vpParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplModuleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplModuleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves layout params only. A true `attachToParent` with a null parent throws
    // NullPointerException at `addView`.
    View root = inflater.inflate(R.layout.wpl_module_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplModuleCardBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // Each null lookup exits this block with `missingId` set to that view's field name; the views
    // after it are not searched.
    missingId: {
      missingId = "llPoint";
      id = R.id.ll_point;
      LinearLayout llPoint = rootView.findViewById(id);
      if (llPoint == null) {
        break missingId;
      }

      missingId = "vpModule";
      id = R.id.vp_module;
      // This assignment throws ClassCastException if the view under `vp_module` is not a
      // support-library ViewPager.
      ViewPager vpModule = rootView.findViewById(id);
      if (vpModule == null) {
        break missingId;
      }

      missingId = "vpParent";
      id = R.id.vp_parent;
      LinearLayout vpParent = rootView.findViewById(id);
      if (vpParent == null) {
        break missingId;
      }

      // Reached only after `llPoint`, `vpModule` and `vpParent` all resolve.
      return new WplModuleCardBinding((LinearLayout) rootView, llPoint, vpModule, vpParent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
