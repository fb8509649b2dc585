/*
 * Binds MainQrcodeFragment's ivQrcode ImageView from a root view and nulls it again on unbind.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class MainQrcodeFragment_ViewBinding implements Unbinder {
    private MainQrcodeFragment target;

    public MainQrcodeFragment_ViewBinding(MainQrcodeFragment target) {
        // The single-argument form uses the target's window decor view as the root, so iv_qrcode
        // is searched for across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MainQrcodeFragment_ViewBinding(MainQrcodeFragment target, View source) {
        this.target = target;

        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainQrcodeFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrcode = null;
    }
}
