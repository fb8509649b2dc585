/*
 * Binds the three password EditTexts of ChangePwdActivity from a view tree using Butterknife, and
 * clears them again on unbind. findRequiredViewAsType throws if an id is missing or has the wrong
 * type.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
        this.target = target;

        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'etNewPwd'", EditText.class);
        target.etConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.et_confirmnewpwd, "field 'etConfirmNewPwd'", EditText.class);
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        // Bindings can be cleared once only; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etConfirmNewPwd = null;
    }
}
