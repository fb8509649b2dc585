/*
 * Fills GroupFragment's annotated view fields with views found by id in a given root view, and
 * sets them back to null on unbind.
 */
package com.quaralia.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.ui.widget.DrawableText;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  @UiThread
  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source, or, for
    // typed lookups, if the view has a different type.
    target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewSlide = Utils.findRequiredView(source, R.id.view_slide, "field 'viewSlide'");
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
    target.llCreate = Utils.findRequiredView(source, R.id.ll_create, "field 'llCreate'");
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", DrawableText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the fragment's references to the views, so they can be
    // released along with the view hierarchy.
    target.elv = null;
    target.swipeRefreshLayout = null;
    target.viewSlide = null;
    target.tvMy = null;
    target.tvPublic = null;
    target.llCreate = null;
    target.tvCreate = null;
  }
}
