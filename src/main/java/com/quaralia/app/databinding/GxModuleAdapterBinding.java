/*
 * Binds layout gx_module_adapter, whose root must be a FrameLayout, to typed fields for an inner
 * FrameLayout and a TextView. Each inflate overload creates the views detached, adds them to a
 * parent only if asked, and passes the new root to bind, which checks both children before
 * building the binding.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaralia.app.R;

public final class GxModuleAdapterBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout gxModuleParentContent;

  public final TextView gxTvModuleName;

  private GxModuleAdapterBinding(FrameLayout rootView, FrameLayout gxModuleParentContent,
      TextView gxTvModuleName) {
    this.rootView = rootView;
    this.gxModuleParentContent = gxModuleParentContent;
    this.gxTvModuleName = gxTvModuleName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attach, so the caller must add getRoot to a container
   * itself.
   */
  public static GxModuleAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GxModuleAdapterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below, so passing true with
    // a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.gx_module_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GxModuleAdapterBinding bind(View rootView) {
    // Each missing view breaks out with its name; only a complete set is returned.
    String missingId;
    missingId: {
      FrameLayout gxModuleParentContent = rootView.findViewById(R.id.gx_module_parent_content);
      if (gxModuleParentContent == null) {
        missingId = "gxModuleParentContent";
        break missingId;
      }
      TextView gxTvModuleName = rootView.findViewById(R.id.gx_tv_module_name);
      if (gxTvModuleName == null) {
        missingId = "gxTvModuleName";
        break missingId;
      }
      // The cast assumes the layout root is a FrameLayout; any other root class makes bind throw
      // ClassCastException after both children were found.
      return new GxModuleAdapterBinding((FrameLayout) rootView, gxModuleParentContent,
          gxTvModuleName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
