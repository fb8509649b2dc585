/*
 * Looks up each view of ChoosePersonActivity by resource ID and stores it in the matching field,
 * and unbind later nulls those fields. Utils.findRequiredViewAsType throws if an ID is missing or
 * the view has another type, so layout and fields must stay in step.
 */
package com.quaralia.app.widget.chooseperson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class ChoosePersonActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null to mark the binding as released.
     */
    private ChoosePersonActivity target;

    public ChoosePersonActivity_ViewBinding(ChoosePersonActivity target) {
        // The decor view is the window root, so every view of the activity's layout can be found
        // once its content is set.
        this(target, target.getWindow().getDecorView());
    }

    public ChoosePersonActivity_ViewBinding(ChoosePersonActivity target, View source) {
        this.target = target;

        // The quoted string only names the field in the error message if the lookup fails.
        target.chooseGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_choose_group, "field 'chooseGroupLl'", LinearLayout.class);
        target.imGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_choose_person_ql, "field 'imGroupLl'", LinearLayout.class);
        target.organizationLl = Utils.findRequiredViewAsType(source, R.id.ll_choose_person_zzjg, "field 'organizationLl'", LinearLayout.class);
        target.myOuLl = Utils.findRequiredViewAsType(source, R.id.ll_choose_person_wdbm, "field 'myOuLl'", LinearLayout.class);
        target.myGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_choose_person_zdyfz, "field 'myGroupLl'", LinearLayout.class);
        target.publicGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_choose_person_ggfz, "field 'publicGroupLl'", LinearLayout.class);
        target.recentlyRv = Utils.findRequiredViewAsType(source, R.id.choose_person_rv, "field 'recentlyRv'", RecyclerView.class);
        target.cyllrLl = Utils.findRequiredViewAsType(source, R.id.choose_person_cylxr_ll, "field 'cyllrLl'", LinearLayout.class);
        target.cyllrTv = Utils.findRequiredViewAsType(source, R.id.choose_person_cylxr_tv, "field 'cyllrTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ChoosePersonActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.chooseGroupLl = null;
        target.imGroupLl = null;
        target.organizationLl = null;
        target.myOuLl = null;
        target.myGroupLl = null;
        target.publicGroupLl = null;
        target.recentlyRv = null;
        target.cyllrLl = null;
        target.cyllrTv = null;
    }
}
