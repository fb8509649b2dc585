/*
 * Binds the activity's elv and flStatus fields to views found in the window's decor view or a
 * given root, failing when either view is missing or of the wrong type. unbind clears both fields
 * and the stored target, and a second call throws IllegalStateException.
 */
package com.quaralia.app.widget.chooseperson;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class ChooseChatGroupActvity_ViewBinding implements Unbinder {
  private ChooseChatGroupActvity target;

  public ChooseChatGroupActvity_ViewBinding(ChooseChatGroupActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseChatGroupActvity_ViewBinding(ChooseChatGroupActvity target, View source) {
    this.target = target;

    target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'flStatus'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChooseChatGroupActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv = null;
    target.flStatus = null;
  }
}
