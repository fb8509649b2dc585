/*
 * Binds the five required views of the wpl_comingcallset_activity layout to typed fields,
 * including the project's own SwitchButton widget. inflate builds the tree and passes its root to
 * bind. bind checks the IDs in a fixed order and either returns a binding with every field
 * non-null or throws a NullPointerException naming the first absent view. The fields are final and
 * are set once, in the private constructor.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.SwitchButton;

public final class WplComingcallsetActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final RelativeLayout rlSynOrg;

    /**
     * Declared as the project's SwitchButton class from com.quaralia.ui.widget, so the view with
     * ID tb must be of that class or bind fails with ClassCastException.
     */
    @NonNull
    public final SwitchButton tb;

    /**
     * Typed only as View, so any view class can carry the ID tb_btn, and callers get only the
     * methods of View from this field.
     */
    @NonNull
    public final View tbBtn;

    @NonNull
    public final TextView tvSynTime;

    private WplComingcallsetActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
            @NonNull RelativeLayout rlSynOrg, @NonNull SwitchButton tb, @NonNull View tbBtn,
            @NonNull TextView tvSynTime) {
        this.rootView = rootView;
        this.ivRight = ivRight;
        this.rlSynOrg = rlSynOrg;
        this.tb = tb;
        this.tbBtn = tbBtn;
        this.tvSynTime = tvSynTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WplComingcallsetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WplComingcallsetActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned root is the layout itself and not
        // parent.
        View root = inflater.inflate(R.layout.wpl_comingcallset_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WplComingcallsetActivityBinding bind(@NonNull View rootView) {
        String missingId;
        // A break leaves missingId holding the last name assigned. For example, if iv_right and
        // rl_syn_org are present but tb is absent, the message ends with "tb".
        missingId: {
            missingId = "ivRight";
            ImageView ivRight = rootView.findViewById(R.id.iv_right);
            if (ivRight == null) {
                break missingId;
            }

            missingId = "rlSynOrg";
            RelativeLayout rlSynOrg = rootView.findViewById(R.id.rl_syn_org);
            if (rlSynOrg == null) {
                break missingId;
            }

            missingId = "tb";
            SwitchButton tb = rootView.findViewById(R.id.tb);
            if (tb == null) {
                break missingId;
            }

            missingId = "tbBtn";
            View tbBtn = rootView.findViewById(R.id.tb_btn);
            if (tbBtn == null) {
                break missingId;
            }

            missingId = "tvSynTime";
            TextView tvSynTime = rootView.findViewById(R.id.tv_syn_time);
            if (tvSynTime == null) {
                break missingId;
            }

            // The root must be a LinearLayout. This cast runs only after all five lookups succeed.
            return new WplComingcallsetActivityBinding((LinearLayout) rootView, ivRight, rlSynOrg, tb, tbBtn,
                    tvSynTime);
        }
        // Reached only through a break, so no binding is ever returned with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
