/*
 * Binds layout layout_dialog_tip, whose root must be a LinearLayout, to its single TextView.
 * inflate creates the view detached, adds it to a parent only if asked, and bind either returns
 * the binding or throws when tv_tip is absent.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;

public final class LayoutDialogTipBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTip;

  private LayoutDialogTipBinding(LinearLayout rootView, TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDialogTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDialogTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and attached through addView, so attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDialogTipBinding bind(View rootView) {
    // Each missing view breaks out with its name; only a complete set is returned.
    String missingId;
    missingId: {
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        missingId = "tvTip";
        break missingId;
      }
      // With one child, the only failure message possible names tvTip; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new LayoutDialogTipBinding((LinearLayout) rootView, tvTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
