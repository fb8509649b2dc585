/*
 * Binds the ll_root LinearLayout to SendToActivity.root on top of the chooser's parent bindings,
 * and clears it again on unbind.
 */
package com.quaralia.app.widget.sendto;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.app.widget.chooseperson.ChoosePersonActivity_ViewBinding;

public class SendToActivity_ViewBinding extends ChoosePersonActivity_ViewBinding {
    private SendToActivity target;

    public SendToActivity_ViewBinding(SendToActivity target) {
        // With no view given, lookups run against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SendToActivity_ViewBinding(SendToActivity target, View source) {
        super(target, source);

        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SendToActivity target = this.target;
        // Unbinding works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;

        super.unbind();
    }
}
