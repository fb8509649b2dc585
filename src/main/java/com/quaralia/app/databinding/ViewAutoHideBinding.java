/*
 * Binds the view_auto_hide layout, whose single required child is an image view, to a
 * caller-supplied container.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.quaralia.app.R;

public final class ViewAutoHideBinding implements ViewBinding {
  private final View rootView;

  public final ImageView switchScreenView;

  private ViewAutoHideBinding(View rootView, ImageView switchScreenView) {
    this.rootView = rootView;
    this.switchScreenView = switchScreenView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewAutoHideBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Unlike the other bindings, there is no parent-free overload here. The layout is always added
    // straight into parent, so a null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_auto_hide, parent);
    // Binds parent itself, so getRoot returns the container passed in, and switchScreenView is
    // found among its descendants.
    return bind(parent);
  }

  public static ViewAutoHideBinding bind(View rootView) {
    ImageView switchScreenView = rootView.findViewById(R.id.switch_screen_view);
    if (switchScreenView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("switchScreenView"));
    }
    return new ViewAutoHideBinding(rootView, switchScreenView);
  }
}
