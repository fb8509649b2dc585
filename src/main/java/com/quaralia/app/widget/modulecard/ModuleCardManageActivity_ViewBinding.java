/*
 * Fills the activity's rvFav and rvOther fields from the layout and connects the tv_recover view
 * to recover(), using a debouncing listener so quick repeated taps are dropped. unbind clears
 * those fields and the click listener. A second unbind throws because target is already null.
 */
package com.quaralia.app.widget.modulecard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class ModuleCardManageActivity_ViewBinding implements Unbinder {

    private ModuleCardManageActivity target;

    private View recoverView;

    public ModuleCardManageActivity_ViewBinding(ModuleCardManageActivity target) {
        // Views are looked up from the window's decor view, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public ModuleCardManageActivity_ViewBinding(
            final ModuleCardManageActivity target, View source) {
        this.target = target;

        target.rvFav = Utils.findRequiredViewAsType(source,
                R.id.rv_fav, "field 'rvFav'",
                RecyclerView.class);
        target.rvOther = Utils.findRequiredViewAsType(source,
                R.id.rv_other, "field 'rvOther'",
                RecyclerView.class);
        View view;
        // Only the click is wired here; the view is kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_recover,
                "method 'recover'");
        recoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recover();
            }
        });

    }

    @Override
    public void unbind() {
        ModuleCardManageActivity target = this.target;
        if (target == null)
            throw new IllegalStateException(
                    "Bindings already cleared.");
        this.target = null;

        target.rvFav = null;
        target.rvOther = null;

        recoverView.setOnClickListener(null);
        recoverView = null;

    }
}
