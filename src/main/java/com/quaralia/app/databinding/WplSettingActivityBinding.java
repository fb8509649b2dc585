/*
 * Binds the wpl_setting_activity layout, whose LinearLayout root must contain an ll_container
 * view. inflate builds the tree and hands it to bind, which checks that one child and wraps both
 * views.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class WplSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  private WplSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root comes back detached.
   */
  @NonNull
  public static WplSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wpl_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplSettingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      // With a single required view, there is only one way to fail: the absence of ll_container.
      id = R.id.ll_container;
      missingId = "llContainer";
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new WplSettingActivityBinding((LinearLayout) rootView, llContainer);
    }
    // The message carries the field name, so a failed lookup reports "llContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
