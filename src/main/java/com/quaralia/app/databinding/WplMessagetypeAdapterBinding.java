/*
 * Gives typed access to the three child views of one message-type row. The row holds a `line`
 * view, a SwitchButton and a name TextView under a RelativeLayout root. `inflate` creates the row
 * and passes it to `bind`. `bind` looks up each child in order and throws a NullPointerException
 * naming the first one absent.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.SwitchButton;

public final class WplMessagetypeAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final SwitchButton tbMsgNodisturb;

  @NonNull
  public final TextView tvMsgName;

  /**
   * Private, so instances come only from `bind` after every child has been found.
   */
  private WplMessagetypeAdapterBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull SwitchButton tbMsgNodisturb, @NonNull TextView tvMsgName) {
    this.rootView = rootView;
    this.line = line;
    this.tbMsgNodisturb = tbMsgNodisturb;
    this.tvMsgName = tvMsgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WplMessagetypeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WplMessagetypeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; attaching happens below when requested, and then
    // the parent must not be null.
    View root = inflater.inflate(R.layout.wpl_messagetype_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WplMessagetypeAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // Any lookup that returns null exits this block, skips the constructor and reaches the throw
    // with that view's field name.
    missingId: {
      missingId = "line";
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      missingId = "tbMsgNodisturb";
      id = R.id.tb_msg_nodisturb;
      // A non-SwitchButton view under this id throws ClassCastException at this assignment.
      SwitchButton tbMsgNodisturb = rootView.findViewById(id);
      if (tbMsgNodisturb == null) {
        break missingId;
      }

      missingId = "tvMsgName";
      id = R.id.tv_msg_name;
      TextView tvMsgName = rootView.findViewById(id);
      if (tvMsgName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to `bind` is not a RelativeLayout.
      return new WplMessagetypeAdapterBinding((RelativeLayout) rootView, line, tbMsgNodisturb,
          tvMsgName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
