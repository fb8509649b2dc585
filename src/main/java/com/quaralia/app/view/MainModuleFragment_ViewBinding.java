/*
 * Attaches click handlers to a MainModuleFragment's root view: llSearch calls onClickSearch and
 * iv_edit_card calls goEditCardActivity. Each goes through a ButterKnife DebouncingOnClickListener
 * that drops rapid repeat taps. The two views are kept only so unbind can detach their listeners.
 */
package com.quaralia.app.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class MainModuleFragment_ViewBinding implements Unbinder {
    private MainModuleFragment target;

    private View view7f080122;

    private View view7f080091;

    public MainModuleFragment_ViewBinding(final MainModuleFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.llSearch, "method 'onClickSearch'");
        view7f080122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_card, "method 'goEditCardActivity'");
        view7f080091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goEditCardActivity();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the views are touched, so a repeated unbind throws. Removing
        // the listeners stops the views from calling back into the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f080122.setOnClickListener(null);
        view7f080122 = null;
        view7f080091.setOnClickListener(null);
        view7f080091 = null;
    }
}
