/*
 * Binds the wpl_changedpwd_activity layout to its three EditText fields, with the LinearLayout
 * root returned by getRoot. inflate builds the tree and passes it to bind. bind checks the inputs
 * in the order confirm, new, old and throws on the first absent one.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class WplChangedpwdActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etConfirmnewpwd;

  public final EditText etNewpwd;

  public final EditText etOldpwd;

  private WplChangedpwdActivityBinding(LinearLayout rootView,
      EditText etConfirmnewpwd, EditText etNewpwd, EditText etOldpwd) {
    this.rootView = rootView;
    this.etConfirmnewpwd = etConfirmnewpwd;
    this.etNewpwd = etNewpwd;
    this.etOldpwd = etOldpwd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WplChangedpwdActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WplChangedpwdActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it right
    // after inflation.
    View root = inflater.inflate(R.layout.wpl_changedpwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WplChangedpwdActivityBinding bind(View rootView) {
    // Breaks out with the field name of the first missing view.
    String id;
    missingId: {
      // Checked first, so a layout missing all three inputs reports etConfirmnewpwd rather than
      // etOldpwd.
      EditText etConfirmnewpwd = rootView.findViewById(R.id.et_confirmnewpwd);
      if (etConfirmnewpwd == null) {
        id = "etConfirmnewpwd";
        break missingId;
      }
      EditText etNewpwd = rootView.findViewById(R.id.et_newpwd);
      if (etNewpwd == null) {
        id = "etNewpwd";
        break missingId;
      }
      EditText etOldpwd = rootView.findViewById(R.id.et_oldpwd);
      if (etOldpwd == null) {
        id = "etOldpwd";
        break missingId;
      }
      // All three references are non-null here. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new WplChangedpwdActivityBinding((LinearLayout) rootView, etConfirmnewpwd, etNewpwd,
          etOldpwd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
