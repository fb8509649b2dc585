/*
 * Binds the fragment's two lists and its divider line from the inflated view, by id, into the
 * fragment's package-private fields; each lookup fails if the view is missing or has the wrong
 * type. unbind clears those fields and releases the fragment, so a second call throws.
 */
package com.quaralia.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class ContactFragment_ViewBinding implements Unbinder
{
    private ContactFragment target;

    public ContactFragment_ViewBinding(ContactFragment target, View source) {
        this.target = target;

        target.orientationRv = Utils.findRequiredViewAsType(source, R.id.rv_parentou, "field 'orientationRv'", RecyclerView.class);
        target.verticalRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'verticalRv'", RecyclerView.class);
        target.seqLine = Utils.findRequiredView(source, R.id.seq_line, "field 'seqLine'");
    }

    @Override
    public void unbind() {
        ContactFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orientationRv = null;
        target.verticalRv = null;
        target.seqLine = null;
    }
}
