/*
 * Looks up the RecyclerView with id rv, either in the activity's window decor view or in a given
 * source view, and stores it in the activity's rv field. unbind nulls that field and throws if the
 * binding was already cleared.
 */
package com.quaralia.app.widget.chooseperson;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class ChooseGroupActivity_ViewBinding implements Unbinder {
    private ChooseGroupActivity target;

    public ChooseGroupActivity_ViewBinding(ChooseGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseGroupActivity_ViewBinding(ChooseGroupActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
