/*
 * Binds the wpl_maintab_adapter layout: a RelativeLayout root holding a FrameLayout, three
 * ImageViews, a TextView and a BadgeView. The inflate overloads build the tree and pass its root
 * to bind. bind resolves the six children by ID in declaration order and throws a
 * NullPointerException naming the first one it cannot find. getRoot returns the root that bind
 * received.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.BadgeView;

public final class WplMaintabAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivUnselected;

  @NonNull
  public final ImageView tips;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final BadgeView tvTips;

  /**
   * Private, so instances come only from bind, after every child has been checked for null.
   */
  private WplMaintabAdapterBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView ivSelected, @NonNull ImageView ivUnselected, @NonNull ImageView tips,
      @NonNull TextView tvTab, @NonNull BadgeView tvTips) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivSelected = ivSelected;
    this.ivUnselected = ivUnselected;
    this.tips = tips;
    this.tvTab = tvTab;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplMaintabAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. No parent is given, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplMaintabAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater hands back the inflated root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.wpl_maintab_adapter, parent, false);
    // Attaching happens by hand after inflation. parent must be non-null whenever this flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplMaintabAdapterBinding bind(@NonNull View rootView) {
    // id holds the name of the view checked last; it is reported if that view is missing.
    String id;
    // Each step records its field name in id before the lookup. The break then leaves the block
    // with id still naming the view that was not found.
    missingId: {
      id = "fl";
      FrameLayout fl = rootView.findViewById(R.id.fl);
      if (fl == null) {
        break missingId;
      }

      id = "ivSelected";
      ImageView ivSelected = rootView.findViewById(R.id.iv_selected);
      if (ivSelected == null) {
        break missingId;
      }

      id = "ivUnselected";
      ImageView ivUnselected = rootView.findViewById(R.id.iv_unselected);
      if (ivUnselected == null) {
        break missingId;
      }

      id = "tips";
      ImageView tips = rootView.findViewById(R.id.tips);
      if (tips == null) {
        break missingId;
      }

      id = "tvTab";
      TextView tvTab = rootView.findViewById(R.id.tv_tab);
      if (tvTab == null) {
        break missingId;
      }

      id = "tvTips";
      // Declaring the type as BadgeView means the view with tv_tips must be that class or a
      // subclass, or the assignment fails with a ClassCastException.
      BadgeView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new WplMaintabAdapterBinding((RelativeLayout) rootView, fl, ivSelected, ivUnselected,
          tips, tvTab, tvTips);
    }
    // For example, if fl, iv_selected and iv_unselected are present but tips is absent, the
    // message reads "Missing required view with ID: tips".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
