/*
 * Binds the wpl_choose_chatgroup_activity layout, a LinearLayout root holding an expandable list,
 * a frame layout and a nested bottom action bar. inflate builds the tree and passes it to bind,
 * which resolves each ID in turn. For the bar, bind delegates to WplChooseBottomBinding.bind, so
 * the bar's five child views are checked as well.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class WplChooseChatgroupActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the bar's child views through
   * bottomActionBar's own fields.
   */
  @NonNull
  public final WplChooseBottomBinding bottomActionBar;

  @NonNull
  public final ExpandableListView elv;

  @NonNull
  public final FrameLayout flStatus;

  private WplChooseChatgroupActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WplChooseBottomBinding bottomActionBar, @NonNull ExpandableListView elv,
      @NonNull FrameLayout flStatus) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.elv = elv;
    this.flStatus = flStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplChooseChatgroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplChooseChatgroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wpl_choose_chatgroup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplChooseChatgroupActivityBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bottomActionBar";
      // Only existence is checked here. The found view is then passed to the bottom binding, which
      // casts it to RelativeLayout and throws with its own field name, such as choosePersonEditLl,
      // if one of its children is absent. So missingId here never reports a gap inside the bar.
      View bottomActionBar = rootView.findViewById(R.id.bottom_action_bar);
      if (bottomActionBar == null) {
        break missingId;
      }
      WplChooseBottomBinding binding_bottomActionBar = WplChooseBottomBinding.bind(bottomActionBar);

      missingId = "elv";
      ExpandableListView elv = (ExpandableListView) rootView.findViewById(R.id.elv);
      if (elv == null) {
        break missingId;
      }

      missingId = "flStatus";
      FrameLayout flStatus = (FrameLayout) rootView.findViewById(R.id.fl_status);
      if (flStatus == null) {
        break missingId;
      }

      return new WplChooseChatgroupActivityBinding((LinearLayout) rootView, binding_bottomActionBar, elv, flStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
