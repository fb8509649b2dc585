/*
 * Gives typed access to the views of the message-settings screen layout, whose root is a
 * LinearLayout. Either `inflate` path creates the tree and hands its root to `bind`. `bind`
 * resolves five children by id: two RelativeLayouts, two SwitchButtons and one TextView. It stores
 * them in public final fields for the caller to wire up. Binding stops with a NullPointerException
 * naming the first child it cannot find.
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
import com.quaralia.ui.widget.SwitchButton;

public final class WplMessagesetActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlIngnoreAll;

  @NonNull
  public final RelativeLayout rlMessageClear;

  @NonNull
  public final SwitchButton tbMessageNodisturb;

  @NonNull
  public final SwitchButton tbMessageTop;

  @NonNull
  public final TextView tvMessageClear;

  private WplMessagesetActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlIngnoreAll, @NonNull RelativeLayout rlMessageClear,
      @NonNull SwitchButton tbMessageNodisturb, @NonNull SwitchButton tbMessageTop,
      @NonNull TextView tvMessageClear) {
    this.rootView = rootView;
    this.rlIngnoreAll = rlIngnoreAll;
    this.rlMessageClear = rlMessageClear;
    this.tbMessageNodisturb = tbMessageNodisturb;
    this.tbMessageTop = tbMessageTop;
    this.tvMessageClear = tvMessageClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplMessagesetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplMessagesetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed at false, and attaching is done explicitly below. A true
    // `attachToParent` therefore requires a non-null parent, or `addView` throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.wpl_messageset_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplMessagesetActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // Breaking out of this block leaves `missingId` holding the field name of the view just looked
    // up, which the throw after the block reports.
    missingId: {
      missingId = "rlIngnoreAll";
      id = R.id.rl_ingnore_all;
      RelativeLayout rlIngnoreAll = rootView.findViewById(id);
      if (rlIngnoreAll == null) {
        break missingId;
      }

      missingId = "rlMessageClear";
      id = R.id.rl_message_clear;
      RelativeLayout rlMessageClear = rootView.findViewById(id);
      if (rlMessageClear == null) {
        break missingId;
      }

      missingId = "tbMessageNodisturb";
      id = R.id.tb_message_nodisturb;
      // The found view is cast to SwitchButton through the generic `findViewById`. A view of
      // another type under this id throws ClassCastException.
      SwitchButton tbMessageNodisturb = rootView.findViewById(id);
      if (tbMessageNodisturb == null) {
        break missingId;
      }

      missingId = "tbMessageTop";
      id = R.id.tb_message_top;
      SwitchButton tbMessageTop = rootView.findViewById(id);
      if (tbMessageTop == null) {
        break missingId;
      }

      missingId = "tvMessageClear";
      id = R.id.tv_message_clear;
      TextView tvMessageClear = rootView.findViewById(id);
      if (tvMessageClear == null) {
        break missingId;
      }

      // Runs only after all five lookups return non-null views.
      return new WplMessagesetActivityBinding((LinearLayout) rootView, rlIngnoreAll,
          rlMessageClear, tbMessageNodisturb, tbMessageTop, tvMessageClear);
    }
    // For example, if `tb_message_top` is missing, the message ends in `tbMessageTop`, and
    // `tv_message_clear` is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
