/*
 * Binds the gx_ejscard_layout layout to its two child views, a CustomScrollViewPager and a
 * LinearLayout. inflate builds the layout and passes its top view to bind, which returns a binding
 * only when both children exist and the top view is a LinearLayout.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaralia.app.R;
import com.quaralia.gxfgy.widget.CustomScrollViewPager;

public final class GxEjscardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomScrollViewPager ejscardVp;

  @NonNull
  public final LinearLayout tabContanier;

  private GxEjscardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomScrollViewPager ejscardVp, @NonNull LinearLayout tabContanier) {
    this.rootView = rootView;
    this.ejscardVp = ejscardVp;
    this.tabContanier = tabContanier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GxEjscardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GxEjscardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching during inflation would return the
    // parent instead of the new root.
    View root = inflater.inflate(R.layout.gx_ejscard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GxEjscardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of the view, which is reported if it is missing.
    int id;
    String missingId;
    // A missing ejscard_vp breaks out first, so tabContanier is then never checked and only
    // "ejscardVp" is reported.
    missingId: {
      id = R.id.ejscard_vp;
      missingId = "ejscardVp";
      CustomScrollViewPager ejscardVp = rootView.findViewById(id);
      if (ejscardVp == null) {
        break missingId;
      }

      id = R.id.tab_contanier;
      missingId = "tabContanier";
      LinearLayout tabContanier = rootView.findViewById(id);
      if (tabContanier == null) {
        break missingId;
      }

      // The root cast runs after both lookups; a non-LinearLayout root throws ClassCastException
      // rather than the missing-view error.
      return new GxEjscardLayoutBinding((LinearLayout) rootView, ejscardVp, tabContanier);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
