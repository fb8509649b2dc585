/*
 * Binds ConfigActivity to its layout: the two lists, the debug switch and the debug row go into
 * the activity's fields, and a debounced click on btn_debug calls setDebug. unbind clears all of
 * these and can run only once.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.ui.widget.SwitchButton;

public class ConfigActivity_ViewBinding implements Unbinder {
    private ConfigActivity target;

    private View btnDebugView;

    public ConfigActivity_ViewBinding(ConfigActivity target) {
        // Searches from the decor view, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
        this.target = target;

        View view;
        target.lvPlatform = Utils.findRequiredViewAsType(source, R.id.lv_platform, "field 'lvPlatform'", ListView.class);
        target.lvPlugin = Utils.findRequiredViewAsType(source, R.id.lv_plugin, "field 'lvPlugin'", ListView.class);
        // The field sb is the tb_debug view; taps reach setDebug through the separate btn_debug
        // view bound below.
        target.sb = Utils.findRequiredViewAsType(source, R.id.tb_debug, "field 'sb'", SwitchButton.class);
        target.llDebug = Utils.findRequiredViewAsType(source, R.id.ll_debug, "field 'llDebug'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_debug, "method 'setDebug'");
        btnDebugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDebug();
            }
        });
    }

    @Override
    public void unbind() {
        ConfigActivity target = this.target;
        // Throws on a second call, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvPlatform = null;
        target.lvPlugin = null;
        target.sb = null;
        target.llDebug = null;

        btnDebugView.setOnClickListener(null);
        btnDebugView = null;
    }
}
