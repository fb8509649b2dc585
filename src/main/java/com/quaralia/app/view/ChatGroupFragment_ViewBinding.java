/*
 * Binds the SwipeRefreshLayout, ExpandableListView and status FrameLayout of ChatGroupFragment
 * from a view tree using Butterknife, and nulls them on unbind. initView and the refresh calls in
 * ChatGroupFragment use these fields, so they need this binding to have run first; a missing id
 * makes findRequiredViewAsType throw.
 */
package com.quaralia.app.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class ChatGroupFragment_ViewBinding implements Unbinder {
    private ChatGroupFragment target;

    public ChatGroupFragment_ViewBinding(ChatGroupFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
        target.flStatus = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'flStatus'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ChatGroupFragment target = this.target;
        // Bindings can be cleared once only; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.elv = null;
        target.flStatus = null;
    }
}
