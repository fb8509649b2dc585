/*
 * Binds the wpl_checkdev_activity layout, under a LinearLayout root, to a LinearLayout, a TextView
 * and a VerifyCodeView from the app's widget package. Both inflate overloads reach bind. bind
 * looks up the three children in field order and throws on the first one missing.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.widget.verifycode.VerifyCodeView;

public final class WplCheckdevActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, and btnScan below is typed TextView, whatever the names suggest. bind
   * assigns the lookups to these types.
   */
  public final LinearLayout btnHint;

  public final TextView btnScan;

  public final VerifyCodeView verifycode;

  private WplCheckdevActivityBinding(LinearLayout rootView,
      LinearLayout btnHint, TextView btnScan,
      VerifyCodeView verifycode) {
    this.rootView = rootView;
    this.btnHint = btnHint;
    this.btnScan = btnScan;
    this.verifycode = verifycode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WplCheckdevActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WplCheckdevActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.wpl_checkdev_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WplCheckdevActivityBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String id;
    missingId: {
      LinearLayout btnHint = rootView.findViewById(R.id.btn_hint);
      if (btnHint == null) {
        id = "btnHint";
        break missingId;
      }
      TextView btnScan = rootView.findViewById(R.id.btn_scan);
      if (btnScan == null) {
        id = "btnScan";
        break missingId;
      }
      // Because the result is assigned to VerifyCodeView, a different view class at this id throws
      // ClassCastException rather than the missing-view message.
      VerifyCodeView verifycode = rootView.findViewById(R.id.verifycode);
      if (verifycode == null) {
        id = "verifycode";
        break missingId;
      }
      return new WplCheckdevActivityBinding((LinearLayout) rootView, btnHint, btnScan, verifycode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
