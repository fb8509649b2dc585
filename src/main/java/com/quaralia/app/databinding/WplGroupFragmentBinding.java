/*
 * Gives typed access to the wpl_group_fragment layout: a LinearLayout root and ten child views,
 * among them an ExpandableListView and a support-library SwipeRefreshLayout. Inflating or
 * receiving the root leads to bind. bind resolves each child in a fixed order and either builds
 * the binding or throws a NullPointerException naming the first field it could not find.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.NbTextView;

public final class WplGroupFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayout type. bind casts the incoming root to
   * LinearLayout to supply it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView elv;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DrawableText tvCreate;

  @NonNull
  public final NbTextView tvMy;

  @NonNull
  public final NbTextView tvPublic;

  @NonNull
  public final View viewSlide;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the fields need no checks
   * of their own.
   */
  private WplGroupFragmentBinding(@NonNull LinearLayout rootView, @NonNull ExpandableListView elv,
      @NonNull FrameLayout flStatus, @NonNull View line, @NonNull LinearLayout llCreate,
      @NonNull LinearLayout llType, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull DrawableText tvCreate, @NonNull NbTextView tvMy, @NonNull NbTextView tvPublic,
      @NonNull View viewSlide) {
    this.rootView = rootView;
    this.elv = elv;
    this.flStatus = flStatus;
    this.line = line;
    this.llCreate = llCreate;
    this.llType = llType;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCreate = tvCreate;
    this.tvMy = tvMy;
    this.tvPublic = tvPublic;
    this.viewSlide = viewSlide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayout root, which bind requires,
    // while parent still shapes its layout params. Manual attachment follows and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.wpl_group_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root, or the final cast fails.
   */
  @NonNull
  public static WplGroupFragmentBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The labeled block lets any failed lookup jump straight to the throw with its field name
    // recorded. Example: if the layout lacks the refresh layout, elv through ll_type are found
    // first, and the error reads "Missing required view with ID: swipeRefreshLayout".
    missingId: {
      id = R.id.elv;
      ExpandableListView elv = rootView.findViewById(id);
      if (elv == null) {
        missingName = "elv";
        break missingId;
      }

      id = R.id.fl_status;
      FrameLayout flStatus = rootView.findViewById(id);
      if (flStatus == null) {
        missingName = "flStatus";
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        missingName = "line";
        break missingId;
      }

      id = R.id.ll_create;
      LinearLayout llCreate = rootView.findViewById(id);
      if (llCreate == null) {
        missingName = "llCreate";
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        missingName = "llType";
        break missingId;
      }

      // Unlike the snake-case IDs around it, this resource ID is camel case. The field name and
      // the error text use the same spelling.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        missingName = "swipeRefreshLayout";
        break missingId;
      }

      id = R.id.tv_create;
      DrawableText tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        missingName = "tvCreate";
        break missingId;
      }

      id = R.id.tv_my;
      NbTextView tvMy = rootView.findViewById(id);
      if (tvMy == null) {
        missingName = "tvMy";
        break missingId;
      }

      id = R.id.tv_public;
      NbTextView tvPublic = rootView.findViewById(id);
      if (tvPublic == null) {
        missingName = "tvPublic";
        break missingId;
      }

      id = R.id.view_slide;
      View viewSlide = rootView.findViewById(id);
      if (viewSlide == null) {
        missingName = "viewSlide";
        break missingId;
      }

      // Reached only after all ten views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WplGroupFragmentBinding((LinearLayout) rootView, elv, flStatus, line, llCreate,
          llType, swipeRefreshLayout, tvCreate, tvMy, tvPublic, viewSlide);
    }
    // Only a break reaches this line, so missingName is always set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
