/*
 * Binds the five required views of the wpl_config_activity layout to typed fields, including two
 * NoScrollListview lists and a SwitchButton from com.quaralia.ui.widget. inflate builds the tree
 * and passes its root to bind. bind checks the IDs in a fixed order and either returns a binding
 * whose fields are all non-null or throws a NullPointerException naming the first absent view.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NoScrollListview;
import com.quaralia.ui.widget.SwitchButton;

public final class WplConfigActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so the layout may use any view class for btn_debug, and callers see only
     * the methods of View.
     */
    @NonNull
    public final View btnDebug;

    @NonNull
    public final LinearLayout llDebug;

    /**
     * lv_platform and lv_plugin are both declared as NoScrollListview, so each must be that class
     * in the layout or bind throws ClassCastException.
     */
    @NonNull
    public final NoScrollListview lvPlatform;

    @NonNull
    public final NoScrollListview lvPlugin;

    /**
     * Declared as the project's SwitchButton class, so tb_debug must be of that class.
     */
    @NonNull
    public final SwitchButton tbDebug;

    private WplConfigActivityBinding(@NonNull LinearLayout rootView, @NonNull View btnDebug,
            @NonNull LinearLayout llDebug, @NonNull NoScrollListview lvPlatform, @NonNull NoScrollListview lvPlugin,
            @NonNull SwitchButton tbDebug) {
        this.rootView = rootView;
        this.btnDebug = btnDebug;
        this.llDebug = llDebug;
        this.lvPlatform = lvPlatform;
        this.lvPlugin = lvPlugin;
        this.tbDebug = tbDebug;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WplConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WplConfigActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so root is the layout itself, and parent only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.wpl_config_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WplConfigActivityBinding bind(@NonNull View rootView) {
        String missingId;
        // For example, if btn_debug and ll_debug are found but lv_platform is not, the break
        // leaves missingId at "lvPlatform" and the throw reports it.
        missingId: {
            missingId = "btnDebug";
            View btnDebug = rootView.findViewById(R.id.btn_debug);
            if (btnDebug == null) {
                break missingId;
            }

            missingId = "llDebug";
            LinearLayout llDebug = rootView.findViewById(R.id.ll_debug);
            if (llDebug == null) {
                break missingId;
            }

            missingId = "lvPlatform";
            NoScrollListview lvPlatform = rootView.findViewById(R.id.lv_platform);
            if (lvPlatform == null) {
                break missingId;
            }

            missingId = "lvPlugin";
            NoScrollListview lvPlugin = rootView.findViewById(R.id.lv_plugin);
            if (lvPlugin == null) {
                break missingId;
            }

            missingId = "tbDebug";
            SwitchButton tbDebug = rootView.findViewById(R.id.tb_debug);
            if (tbDebug == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. rootView must be a LinearLayout, or this
            // cast throws ClassCastException.
            return new WplConfigActivityBinding((LinearLayout) rootView, btnDebug, llDebug, lvPlatform, lvPlugin,
                    tbDebug);
        }
        // Reached only through a break, so the message always names the first view that could not
        // be found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
