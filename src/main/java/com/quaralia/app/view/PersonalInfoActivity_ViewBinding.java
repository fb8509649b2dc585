/*
 * Binds PersonalInfoActivity's views into its fields and wires two rows to its methods: rl_quit
 * calls logout and rl_head calls changeHeadPhoto. Both go through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks. The two clicked views are kept in
 * fields so unbind can detach their listeners.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;

    private View view2131296975;
    private View view2131296963;

    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can call it, and they hold the activity until
     * unbind removes them.
     */
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
        target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        // The description names the bound method, so the error for a missing view says which
        // method lost its view.
        view = Utils.findRequiredView(source, R.id.rl_quit, "method 'logout'");
        view2131296975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_head, "method 'changeHeadPhoto'");
        view2131296963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeHeadPhoto();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        // Unbinding twice is rejected, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_head = null;
        target.tv_head = null;
        target.tv_name = null;
        target.tv_dept = null;
        target.tv_title = null;
        target.tv_sex = null;
        target.llParent = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // classes.
        view2131296975.setOnClickListener(null);
        view2131296975 = null;
        view2131296963.setOnClickListener(null);
        view2131296963 = null;
    }
}
