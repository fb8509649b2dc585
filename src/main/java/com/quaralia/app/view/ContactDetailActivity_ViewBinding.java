/*
 * Binds ContactDetailActivity to its layout: eight views are stored in the activity's fields, and
 * a debounced click on iv_back calls clickBack. unbind clears the fields and the back listener and
 * can run only once.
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
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.FrmFrameLayout;

public class ContactDetailActivity_ViewBinding implements Unbinder {
    private ContactDetailActivity target;

    private View ivBackView;

    public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
        // Searches from the decor view, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, when the id is missing or has another
        // type, so the layout must contain every one of these views.
        target.llInfocontainer = Utils.findRequiredViewAsType(source, R.id.ll_infocontainer, "field 'llInfocontainer'", LinearLayout.class);
        target.llMenucontainer = Utils.findRequiredViewAsType(source, R.id.ll_menucontainer, "field 'llMenucontainer'", LinearLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", DrawableText.class);
        // nbRoot comes from the contact_nbRoot id; it is the root whose top padding
        // changeImmerHeight enlarges.
        target.nbRoot = Utils.findRequiredViewAsType(source, R.id.contact_nbRoot, "field 'nbRoot'", RelativeLayout.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.infoWater = Utils.findRequiredViewAsType(source, R.id.infoWater, "field 'infoWater'", FrmFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        ivBackView = view;
        // Debouncing ignores clicks that arrive before its reset runs, so rapid repeated taps on
        // back call clickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ContactDetailActivity target = this.target;
        // Throws on a repeat call, because the first unbind set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llInfocontainer = null;
        target.llMenucontainer = null;
        target.ivHead = null;
        target.tvHead = null;
        target.tvName = null;
        target.nbRoot = null;
        target.llHead = null;
        target.infoWater = null;

        // Removing the listener drops the inner class's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
