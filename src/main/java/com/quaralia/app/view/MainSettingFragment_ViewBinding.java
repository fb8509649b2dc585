/*
 * Binds MainSettingFragment's six view fields from a root view. Clicks on ll_edit_my_info are
 * routed to editPersonalInfo through a DebouncingOnClickListener. view7f08024d holds that clicked
 * view so unbind can detach its listener after the fields are nulled. Every lookup is required, so
 * the root must contain all seven ids.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class MainSettingFragment_ViewBinding implements Unbinder {
    private MainSettingFragment target;

    private View view7f08024d;

    public MainSettingFragment_ViewBinding(final MainSettingFragment target, View source) {
        this.target = target;

        View view;
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_my_info, "method 'editPersonalInfo'");
        view7f08024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editPersonalInfo();
            }
        });
    }

    @Override
    public void unbind() {
        MainSettingFragment target = this.target;
        // The first unbind clears target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.ivHead = null;
        target.tvHead = null;
        target.tvName = null;
        target.tvTitle = null;
        target.rlUser = null;

        // The listener is removed so the view no longer calls editPersonalInfo on a fragment whose
        // views were released.
        view7f08024d.setOnClickListener(null);
        view7f08024d = null;
    }
}
