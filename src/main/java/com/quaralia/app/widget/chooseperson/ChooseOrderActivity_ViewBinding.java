/*
 * Looks up nine views of ChooseOrderActivity by id and assigns them to its package-visible fields.
 * It searches either the activity's window decor view or a given source view. Each lookup goes
 * through Butter Knife's findRequired helpers, which raise an error naming the field when a view
 * is missing or has the wrong type. unbind nulls every field, so the activity no longer holds its
 * views. It throws if the binding was already cleared.
 */
package com.quaralia.app.widget.chooseperson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class ChooseOrderActivity_ViewBinding implements Unbinder {
    private ChooseOrderActivity target;

    public ChooseOrderActivity_ViewBinding(ChooseOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseOrderActivity_ViewBinding(ChooseOrderActivity target, View source) {
        this.target = target;

        target.ouRv = Utils.findRequiredViewAsType(source, R.id.choose_order_ou_rv, "field 'ouRv'", RecyclerView.class);
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        target.groupRv = Utils.findRequiredViewAsType(source, R.id.choose_group_rv, "field 'groupRv'", RecyclerView.class);
        target.llRoom = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'llRoom'", LinearLayout.class);
        target.roomRv = Utils.findRequiredViewAsType(source, R.id.choose_room_rv, "field 'roomRv'", RecyclerView.class);
        target.ouLl = Utils.findRequiredViewAsType(source, R.id.choose_order_ou_ll, "field 'ouLl'", LinearLayout.class);
        target.selectRv = Utils.findRequiredViewAsType(source, R.id.choose_order_person_rv, "field 'selectRv'", RecyclerView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        // remindLine is bound as a plain View with no type check, since the activity only changes
        // its visibility.
        target.remindLine = Utils.findRequiredView(source, R.id.remind_line, "field 'remindLine'");
    }

    @Override
    public void unbind() {
        ChooseOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a second unbind call fails at the check above
        // instead of clearing a dead activity again.
        this.target = null;

        target.ouRv = null;
        target.llGroup = null;
        target.groupRv = null;
        target.llRoom = null;
        target.roomRv = null;
        target.ouLl = null;
        target.selectRv = null;
        target.tvRemind = null;
        target.remindLine = null;
    }
}
