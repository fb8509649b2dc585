/*
 * Binds the wpl_message_fragment layout: a RelativeLayout root, two RecyclerViews, a
 * SwipeRefreshLayout and a plain View. inflate produces the tree and passes its root to bind. bind
 * finds the four children by ID in order and throws a NullPointerException naming the first absent
 * one. The binding keeps final references to these views and returns the root from getRoot.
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
import android.widget.RelativeLayout;

import com.quaralia.app.R;

public final class WplMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class carrying parting_line satisfies this field.
   */
  @NonNull
  public final View partingLine;

  @NonNull
  public final RecyclerView rvIm;

  @NonNull
  public final RecyclerView rvModule;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private WplMessageFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View partingLine,
      @NonNull RecyclerView rvIm, @NonNull RecyclerView rvModule,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.partingLine = partingLine;
    this.rvIm = rvIm;
    this.rvModule = rvModule;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns the layout's root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.wpl_message_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplMessageFragmentBinding bind(@NonNull View rootView) {
    // id holds the name of the view checked last; it is reported if that view is missing.
    String id;
    // The lookups run in field order. Each first records its name in id, so a break reports
    // exactly the view whose lookup failed.
    missingId: {
      id = "partingLine";
      View partingLine = rootView.findViewById(R.id.parting_line);
      if (partingLine == null) {
        break missingId;
      }

      id = "rvIm";
      RecyclerView rvIm = rootView.findViewById(R.id.rv_im);
      if (rvIm == null) {
        break missingId;
      }

      id = "rvModule";
      RecyclerView rvModule = rootView.findViewById(R.id.rv_module);
      if (rvModule == null) {
        break missingId;
      }

      id = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws a ClassCastException.
      return new WplMessageFragmentBinding((RelativeLayout) rootView, partingLine, rvIm, rvModule,
          swipeRefreshLayout);
    }
    // For example, if parting_line and rv_im exist but rv_module does not, the message ends with
    // "rvModule" and swipeRefreshLayout is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
