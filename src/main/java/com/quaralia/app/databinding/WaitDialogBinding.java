/*
 * Binds the wait_dialog layout, a LinearLayout holding a progress bar and a text view, to typed
 * fields. inflate builds the tree and delegates to bind, which resolves both children or throws.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaralia.app.R;

public final class WaitDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar waitBar;

  public final TextView waitTv;

  private WaitDialogBinding(LinearLayout rootView, ProgressBar waitBar,
      TextView waitTv) {
    this.rootView = rootView;
    this.waitBar = waitBar;
    this.waitTv = waitTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WaitDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WaitDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView, so a parent is required whenever
    // attaching.
    View root = inflater.inflate(R.layout.wait_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WaitDialogBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String id;
    // If both wait_bar and wait_tv are absent, only waitBar is reported, because it is checked
    // first.
    missingId: {
      ProgressBar waitBar = rootView.findViewById(R.id.wait_bar);
      if (waitBar == null) {
        id = "waitBar";
        break missingId;
      }
      TextView waitTv = rootView.findViewById(R.id.wait_tv);
      if (waitTv == null) {
        id = "waitTv";
        break missingId;
      }
      // The root cast requires the layout's top element to be a LinearLayout. Otherwise a
      // ClassCastException is thrown instead of the missing-view message.
      return new WaitDialogBinding((LinearLayout) rootView, waitBar, waitTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
