/*
 * Binds EditCardActivity's two RecyclerView fields by id, from the decor view or a given root, and
 * nulls them on unbind; a second unbind throws IllegalStateException.
 */
package com.quaralia.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class EditCardActivity_ViewBinding implements Unbinder {
    private EditCardActivity target;

    public EditCardActivity_ViewBinding(EditCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditCardActivity_ViewBinding(EditCardActivity target, View source) {
        this.target = target;

        target.rvFav = Utils.findRequiredViewAsType(source, R.id.rv_fav, "field 'rvFav'", RecyclerView.class);
        target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditCardActivity target = this.target;
        // Clearing the target first makes every later unbind call fail this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFav = null;
        target.rvOther = null;
    }
}
