/*
 * Binds MainMessageFragment's two RecyclerViews, its SwipeRefreshLayout and its divider from a
 * root view, and nulls them again on unbind. Every lookup is a required one, so the root must
 * contain all four ids.
 */
package com.quaralia.app.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class MainMessageFragment_ViewBinding implements Unbinder {
    private MainMessageFragment target;

    public MainMessageFragment_ViewBinding(MainMessageFragment target, View source) {
        this.target = target;

        target.rvModule = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvModule'", RecyclerView.class);
        target.rvIM = Utils.findRequiredViewAsType(source, R.id.rv_im, "field 'rvIM'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.line = Utils.findRequiredView(source, R.id.parting_line, "field 'line'");
    }

    @Override
    public void unbind() {
        MainMessageFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvModule = null;
        target.rvIM = null;
        target.swipeRefreshLayout = null;
        target.line = null;
    }
}
