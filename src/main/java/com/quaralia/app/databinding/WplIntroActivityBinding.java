/*
 * Gives typed access to the wpl_intro_activity layout: a ConstraintLayout root that holds a single
 * support-library ViewPager. Both inflate overloads feed bind. bind throws a NullPointerException
 * naming "vp" when the pager is absent and otherwise builds the binding.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.quaralia.app.R;

public final class WplIntroActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager vp;

  private WplIntroActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplIntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplIntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the ConstraintLayout itself comes back for bind. The optional
    // addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.wpl_intro_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplIntroActivityBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        missingName = "vp";
        break missingId;
      }

      // Throws ClassCastException unless the given root is a ConstraintLayout.
      return new WplIntroActivityBinding((ConstraintLayout) rootView, vp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
