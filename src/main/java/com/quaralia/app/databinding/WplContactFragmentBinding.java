/*
 * Binds the contact fragment layout, giving typed access to its status frame, two lists, a divider
 * view and the refresh container under a LinearLayout root. Both inflate overloads end in bind.
 * bind finds the five views and only then calls the private constructor, so a binding never holds
 * a null field. A layout lacking any of these ids makes bind throw a NullPointerException naming
 * the first missing field.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class WplContactFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvParentou;

  @NonNull
  public final View seqLine;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private WplContactFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flStatus,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvParentou, @NonNull View seqLine,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.flStatus = flStatus;
    this.rvList = rvList;
    this.rvParentou = rvParentou;
    this.seqLine = seqLine;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only lends its layout params. addView then
    // attaches the root when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.wpl_contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplContactFragmentBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the first view that is not found
    String missingId;
    // Lookups run in field order. For example, with rv_list present but rv_parentou absent, the
    // block breaks with missingId set to rvParentou, and seq_line and swipeRefreshLayout are never
    // searched.
    missingId: {
      missingId = "flStatus";
      FrameLayout flStatus = rootView.findViewById(R.id.fl_status);
      if (flStatus == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "rvParentou";
      RecyclerView rvParentou = rootView.findViewById(R.id.rv_parentou);
      if (rvParentou == null) {
        break missingId;
      }

      missingId = "seqLine";
      // Bound as a plain View, so a view of any type with this id passes the check.
      View seqLine = rootView.findViewById(R.id.seq_line);
      if (seqLine == null) {
        break missingId;
      }

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new WplContactFragmentBinding((LinearLayout) rootView, flStatus, rvList, rvParentou,
          seqLine, swipeRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
