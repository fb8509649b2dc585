/*
 * Binds the device check screen's code input and connects its scan and hint buttons to scan and
 * getVerifyCodeHint. The one-argument constructor looks the views up in the activity's window
 * decor view. The button views are kept so that unbind can remove their listeners; unbind also
 * clears the code view field, and a second call throws.
 */
package com.quaralia.app.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.app.widget.verifycode.VerifyCodeView;

public class DeviceCheckActivity_ViewBinding implements Unbinder
{
    private DeviceCheckActivity target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View hintButtonView;
    private View scanButtonView;

    public DeviceCheckActivity_ViewBinding(DeviceCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceCheckActivity_ViewBinding(final DeviceCheckActivity target, View source) {
        this.target = target;

        View view;
        target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verifycode, "field 'verifyCodeView'", VerifyCodeView.class);
        view = Utils.findRequiredView(source, R.id.btn_scan, "method 'scan'");
        scanButtonView = view;
        // The debouncing listener lets a quick burst of taps act once rather than start the
        // scanner several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hint, "method 'getVerifyCodeHint'");
        hintButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVerifyCodeHint();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verifyCodeView = null;

        scanButtonView.setOnClickListener(null);
        scanButtonView = null;
        hintButtonView.setOnClickListener(null);
        hintButtonView = null;
    }
}
