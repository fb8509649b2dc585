/*
 * Finds SignInActivity's views by id, puts them into its package-level fields, and sends clicks on
 * the sign-in area to onClick through a debouncing listener. The one-argument constructor binds
 * against the window's decor view. unbind clears every field it set and removes the listener, and
 * it can run only once.
 */
package com.quaralia.app.widget.signin;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;

public class SignInActivity_ViewBinding implements Unbinder {

    private SignInActivity target;

    private View viewSignIn;


    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View view) {
        this.target = target;
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.rvSignIn = Utils.findRequiredViewAsType(view, R.id.rv_signin, "field 'rvSignIn'", RecyclerView.class);
        target.ctLayout = Utils.findRequiredViewAsType(view, R.id.ct_layout, "field 'ctLayout'", ConstraintLayout.class);
        // The clickable view is kept in a field so that unbind can detach its listener later.
        viewSignIn = Utils.findRequiredView(view, R.id.ll_sigin, "method 'onClick'");
        viewSignIn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently clearing a target that is already gone.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTime = null;
        target.tvDate = null;
        target.rvSignIn = null;
        target.ctLayout = null;


        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
    }
}
