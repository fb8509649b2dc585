/*
 * Binds the views of the wpl_choose_person_adapter layout to typed fields, one binding object per
 * inflated copy of the layout. inflate creates the tree and passes its root to bind. bind checks
 * seven IDs in order and throws a NullPointerException naming the first one it cannot find. On
 * success every field is non-null and fixed for the life of the object, and getRoot returns the
 * LinearLayout that was bound.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class WplChoosePersonAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as RoundedImageView from the makeramen library. If choose_iv in the layout is some
     * other view class, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RoundedImageView chooseIv;

    @NonNull
    public final CheckBox choosePersonCb;

    /**
     * choose_person_lastline and choose_person_line are two separate required IDs, so the layout
     * must contain both.
     */
    @NonNull
    public final ImageView choosePersonLastline;

    @NonNull
    public final ImageView choosePersonLine;

    @NonNull
    public final TextView choosePersonTitleTv;

    @NonNull
    public final TextView choosePersonTv;

    @NonNull
    public final TextView chooseTv;

    /**
     * Private, so bind is the only way instances are created.
     */
    private WplChoosePersonAdapterBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView chooseIv,
            @NonNull CheckBox choosePersonCb, @NonNull ImageView choosePersonLastline,
            @NonNull ImageView choosePersonLine, @NonNull TextView choosePersonTitleTv,
            @NonNull TextView choosePersonTv, @NonNull TextView chooseTv) {
        this.rootView = rootView;
        this.chooseIv = chooseIv;
        this.choosePersonCb = choosePersonCb;
        this.choosePersonLastline = choosePersonLastline;
        this.choosePersonLine = choosePersonLine;
        this.choosePersonTitleTv = choosePersonTitleTv;
        this.choosePersonTv = choosePersonTv;
        this.chooseTv = chooseTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WplChoosePersonAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds root to parent only when asked. When attachToParent is
     * true, parent must be non-null.
     */
    @NonNull
    public static WplChoosePersonAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.wpl_choose_person_adapter, parent, false);
        if (attachToParent) {
            // Attaching here rather than through the inflater keeps root as the inflated layout,
            // which is what bind must receive.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be a LinearLayout containing all seven IDs.
     */
    @NonNull
    public static WplChoosePersonAdapterBinding bind(@NonNull View rootView) {
        String missingId;
        // Early-exit block. For example, if choose_iv and choose_person_cb exist but
        // choose_person_lastline does not, the break leaves missingId at "choosePersonLastline"
        // and the throw reports that name.
        missingId: {
            missingId = "chooseIv";
            RoundedImageView chooseIv = rootView.findViewById(R.id.choose_iv);
            if (chooseIv == null) {
                break missingId;
            }

            missingId = "choosePersonCb";
            CheckBox choosePersonCb = rootView.findViewById(R.id.choose_person_cb);
            if (choosePersonCb == null) {
                break missingId;
            }

            missingId = "choosePersonLastline";
            ImageView choosePersonLastline = rootView.findViewById(R.id.choose_person_lastline);
            if (choosePersonLastline == null) {
                break missingId;
            }

            missingId = "choosePersonLine";
            ImageView choosePersonLine = rootView.findViewById(R.id.choose_person_line);
            if (choosePersonLine == null) {
                break missingId;
            }

            missingId = "choosePersonTitleTv";
            TextView choosePersonTitleTv = rootView.findViewById(R.id.choose_person_title_tv);
            if (choosePersonTitleTv == null) {
                break missingId;
            }

            missingId = "choosePersonTv";
            TextView choosePersonTv = rootView.findViewById(R.id.choose_person_tv);
            if (choosePersonTv == null) {
                break missingId;
            }

            missingId = "chooseTv";
            TextView chooseTv = rootView.findViewById(R.id.choose_tv);
            if (chooseTv == null) {
                break missingId;
            }

            // The cast of rootView runs only after every lookup passes. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new WplChoosePersonAdapterBinding((LinearLayout) rootView, chooseIv, choosePersonCb,
                    choosePersonLastline, choosePersonLine, choosePersonTitleTv, choosePersonTv, chooseTv);
        }
        // Reached only through a break, so the message always names the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
