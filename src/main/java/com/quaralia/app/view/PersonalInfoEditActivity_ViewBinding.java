/*
 * Binds the edit page's text field and clear icon into PersonalInfoEditActivity and clears them on
 * unbind. Both lookups throw if the layout lacks the id or holds another view type there.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class PersonalInfoEditActivity_ViewBinding implements Unbinder {
    private PersonalInfoEditActivity target;

    public PersonalInfoEditActivity_ViewBinding(PersonalInfoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInfoEditActivity_ViewBinding(PersonalInfoEditActivity target, View source) {
        this.target = target;

        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    }

    @Override
    public void unbind() {
        PersonalInfoEditActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.ivClear = null;
    }
}
