/*
 * Holds typed references to four descendants of the auto_view_pager_layout layout, whose root is a
 * RelativeLayout. Callers inflate through either overload, which ends in bind. bind resolves the
 * IDs in order and either returns the populated binding or throws, naming the first one absent.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.adapter.NoScrollViewPager;

public final class AutoViewPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final TextView pageTitle;

  /**
   * Must be a NoScrollViewPager in the layout, since the cast in bind fails with
   * ClassCastException for any other class.
   */
  @NonNull
  public final NoScrollViewPager rawViewPager;

  @NonNull
  public final RelativeLayout rlIndicatorContainer;

  private AutoViewPagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull TextView pageTitle,
      @NonNull NoScrollViewPager rawViewPager, @NonNull RelativeLayout rlIndicatorContainer) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.pageTitle = pageTitle;
    this.rawViewPager = rawViewPager;
    this.rlIndicatorContainer = rlIndicatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_view_pager_layout, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoViewPagerLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set just before each lookup, so whichever lookup breaks leaves its own field
    // name for the exception.
    missingId: {
      missingId = "indicatorContainer";
      LinearLayout indicatorContainer = (LinearLayout) rootView.findViewById(R.id.indicator_container);
      if (indicatorContainer == null) {
        break missingId;
      }

      missingId = "pageTitle";
      TextView pageTitle = (TextView) rootView.findViewById(R.id.page_title);
      if (pageTitle == null) {
        break missingId;
      }

      missingId = "rawViewPager";
      NoScrollViewPager rawViewPager = (NoScrollViewPager) rootView.findViewById(R.id.raw_view_pager);
      if (rawViewPager == null) {
        break missingId;
      }

      missingId = "rlIndicatorContainer";
      RelativeLayout rlIndicatorContainer = (RelativeLayout) rootView.findViewById(R.id.rl_indicator_container);
      if (rlIndicatorContainer == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, since it is cast rather than looked up.
      return new AutoViewPagerLayoutBinding((RelativeLayout) rootView, indicatorContainer,
          pageTitle, rawViewPager, rlIndicatorContainer);
    }
    // Example: with indicator_container present but page_title absent, the message is "Missing
    // required view with ID: pageTitle". rawViewPager and rlIndicatorContainer are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
