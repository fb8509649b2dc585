/*
 * Binds the wpl_messagehistory2_fragment layout, which exposes only its LinearLayout root. inflate
 * builds the tree and passes it to bind, which does no child lookups and just wraps the root.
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

public final class WplMessagehistory2FragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WplMessagehistory2FragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplMessagehistory2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplMessagehistory2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the layout's own root is returned for bind. A non-null parent
    // is needed if attachToParent is true.
    View root = inflater.inflate(R.layout.wpl_messagehistory2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplMessagehistory2FragmentBinding bind(@NonNull View rootView) {
    // The only check bind makes is on the root itself, since there are no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws a ClassCastException.
    return new WplMessagehistory2FragmentBinding((LinearLayout) rootView);
  }
}
