/*
 * Binds AboutActivity's annotated fields to views found by id, and routes taps on four views to
 * its handler methods, following ButterKnife's Unbinder contract. The constructor must run after
 * the layout is set, because every lookup is required and a missing view makes it fail. unbind
 * later clears the same fields and listeners and may run only once.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.ui.widget.BadgeView;

public class AboutActivity_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a second call.
     */
    private AboutActivity target;

    /**
     * Each stored view is one that received a click listener; it is kept so that unbind can remove
     * that listener.
     */
    private View view2131296984;

    private View view2131296983;

    private View view2131296614;

    private View view2131296972;

    public AboutActivity_ViewBinding(AboutActivity target)
    {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source)
    {
        this.target = target;

        View view;
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvBadge'", BadgeView.class);
        target.tvNoupdate = Utils.findRequiredViewAsType(source, R.id.tv_noupdate, "field 'tvNoupdate'", TextView.class);
        target.tvProvision = Utils.findRequiredViewAsType(source, R.id.tv_provision, "field 'tvProvision'", TextView.class);
        // The update-log row is both a field and a click target, so it is found once, cast for the
        // field, and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.rl_updateLogs, "field 'rlUpdateLogs' and method 'goShowUpdateLogs'");
        target.rlUpdateLogs = Utils.castView(view, R.id.rl_updateLogs, "field 'rlUpdateLogs'", RelativeLayout.class);
        view2131296984 = view;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
        // double tap runs goShowUpdateLogs once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.goShowUpdateLogs();
            }
        });
        target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'",
                TextView.class);
        // The update, icon and privacy views are found only to attach listeners; no activity field
        // keeps them.
        view = Utils.findRequiredView(source, R.id.rl_update, "method 'checkUpdate'");
        view2131296983 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.checkUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_icon, "method 'showDebug'");
        view2131296614 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showDebug();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'goPrivacy'");
        view2131296972 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.goPrivacy();
            }
        });
    }

    @Override
    public void unbind()
    {
        // A null target means unbind already ran, which is reported as an IllegalStateException.
        AboutActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields and removing the listeners cuts the links between the views and the
        // activity once unbinding is done.
        target.tvVersion = null;
        target.tvBadge = null;
        target.tvNoupdate = null;
        target.tvProvision = null;
        target.rlUpdateLogs = null;
        target.tvCopyright = null;

        view2131296984.setOnClickListener(null);
        view2131296984 = null;
        view2131296983.setOnClickListener(null);
        view2131296983 = null;
        view2131296614.setOnClickListener(null);
        view2131296614 = null;
        view2131296972.setOnClickListener(null);
        view2131296972 = null;
    }
}
