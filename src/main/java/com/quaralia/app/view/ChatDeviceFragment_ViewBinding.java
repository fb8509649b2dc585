/*
 * Wires the ll_computer view in ChatDeviceFragment's layout to clickComputer through Butterknife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind removes that listener.
 */
package com.quaralia.app.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class ChatDeviceFragment_ViewBinding implements Unbinder {
    private ChatDeviceFragment target;

    /**
     * Keeps the bound view so unbind can remove its click listener later.
     */
    private View view2131296683;

    public ChatDeviceFragment_ViewBinding(final ChatDeviceFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_computer, "method 'clickComputer'");
        view2131296683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickComputer();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296683.setOnClickListener(null);
        view2131296683 = null;
    }
}
