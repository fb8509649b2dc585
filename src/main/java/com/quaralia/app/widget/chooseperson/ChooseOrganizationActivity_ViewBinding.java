/*
 * Binds the activity's breadcrumb and list RecyclerView fields to the rv_parentou and rv_list
 * views, found under the window's decor view or a given root view, and clears them on unbind.
 */
package com.quaralia.app.widget.chooseperson;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class ChooseOrganizationActivity_ViewBinding implements Unbinder {

    private ChooseOrganizationActivity target;

    public ChooseOrganizationActivity_ViewBinding(ChooseOrganizationActivity target) {
        // Uses the window's decor view as the root, so both views must already be in the layout
        // that was set.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseOrganizationActivity_ViewBinding(ChooseOrganizationActivity target, View source) {
        this.target = target;

        target.orientationRv = Utils.findRequiredViewAsType(source, R.id.rv_parentou, "field 'orientationRv'", RecyclerView.class);
        target.verticalRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'verticalRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseOrganizationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        this.target = null;

        target.orientationRv = null;
        target.verticalRv = null;
    }
}
