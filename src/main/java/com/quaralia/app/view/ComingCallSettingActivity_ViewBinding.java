/*
 * Binds ComingCallSettingActivity to its layout: the constructor stores the switch and the time
 * label in the activity's fields and attaches debounced click handlers to tb_btn and rl_syn_org
 * that call clickSwtich and synOrg. unbind releases all of these and can run only once.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.ui.widget.SwitchButton;

public class ComingCallSettingActivity_ViewBinding implements Unbinder {
    private ComingCallSettingActivity target;

    private View tbBtnView;
    private View rlSynOrgView;

    public ComingCallSettingActivity_ViewBinding(ComingCallSettingActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public ComingCallSettingActivity_ViewBinding(final ComingCallSettingActivity target, View source) {
        this.target = target;

        View view;
        target.tbOpenFile = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tbOpenFile'", SwitchButton.class);
        target.tvSynTime = Utils.findRequiredViewAsType(source, R.id.tv_syn_time, "field 'tvSynTime'", TextView.class);
        // The click target is tb_btn, not the switch itself, so taps pass through clickSwtich's
        // checks before the switch changes.
        view = Utils.findRequiredView(source, R.id.tb_btn, "method 'clickSwtich'");
        tbBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSwtich();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_syn_org, "method 'synOrg'");
        rlSynOrgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.synOrg();
            }
        });
    }

    @Override
    public void unbind() {
        ComingCallSettingActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbOpenFile = null;
        target.tvSynTime = null;

        // Removing the listeners drops the inner classes' references to the activity.
        tbBtnView.setOnClickListener(null);
        tbBtnView = null;
        rlSynOrgView.setOnClickListener(null);
        rlSynOrgView = null;
    }
}
