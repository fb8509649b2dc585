/*
 * Binds the edit-card screen, holding its two RecyclerViews and the ScrollView under a
 * LinearLayout root. Each inflate overload inflates the layout and passes the root to bind. bind
 * checks that the three views exist before constructing the binding, and throws naming the first
 * one that is missing.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quaralia.app.R;

public final class WplEditCardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFav;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final ScrollView scrollerview;

  private WplEditCardActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFav,
      @NonNull RecyclerView rvOther, @NonNull ScrollView scrollerview) {
    this.rootView = rootView;
    this.rvFav = rvFav;
    this.rvOther = rvOther;
    this.scrollerview = scrollerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplEditCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplEditCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wpl_edit_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. It checks that the root holds rv_fav, rv_other and
   * scrollerview before casting it to LinearLayout.
   */
  @NonNull
  public static WplEditCardActivityBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the first view that is not found
    String missingId;
    // missingId tracks the current lookup. For example, if only scrollerview is missing, both
    // lists were found and the exception names scrollerview.
    missingId: {
      missingId = "rvFav";
      RecyclerView rvFav = rootView.findViewById(R.id.rv_fav);
      if (rvFav == null) {
        break missingId;
      }

      missingId = "rvOther";
      RecyclerView rvOther = rootView.findViewById(R.id.rv_other);
      if (rvOther == null) {
        break missingId;
      }

      missingId = "scrollerview";
      ScrollView scrollerview = rootView.findViewById(R.id.scrollerview);
      if (scrollerview == null) {
        break missingId;
      }

      // Only reached after all three lookups return non-null; the cast throws if the root is not a
      // LinearLayout.
      return new WplEditCardActivityBinding((LinearLayout) rootView, rvFav, rvOther, scrollerview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
