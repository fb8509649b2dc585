/*
 * Binds the wpl_chatgroup_fragment layout, under a LinearLayout root, to three children: an
 * expandable list, a frame layout and a SwipeRefreshLayout from the v4 support library. inflate
 * passes the built tree to bind. bind resolves the three children in field order and throws a
 * NullPointerException naming the first absent one.
 */
package com.quaralia.app.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class WplChatgroupFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ExpandableListView elv;

  public final FrameLayout flStatus;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private WplChatgroupFragmentBinding(LinearLayout rootView,
      ExpandableListView elv, FrameLayout flStatus,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.elv = elv;
    this.flStatus = flStatus;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WplChatgroupFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WplChatgroupFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater. A null parent with
    // true fails there.
    View root = inflater.inflate(R.layout.wpl_chatgroup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WplChatgroupFragmentBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String id;
    missingId: {
      ExpandableListView elv = rootView.findViewById(R.id.elv);
      if (elv == null) {
        id = "elv";
        break missingId;
      }
      FrameLayout flStatus = rootView.findViewById(R.id.fl_status);
      if (flStatus == null) {
        id = "flStatus";
        break missingId;
      }
      // This resource id is camel-case, so the field and id names coincide. The message still
      // carries the field name.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        id = "swipeRefreshLayout";
        break missingId;
      }
      // The root cast requires a LinearLayout at the top of the layout, or a ClassCastException is
      // thrown.
      return new WplChatgroupFragmentBinding((LinearLayout) rootView, elv, flStatus,
          swipeRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
