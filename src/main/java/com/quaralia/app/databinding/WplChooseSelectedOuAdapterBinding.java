/*
 * Binds the three required views of the wpl_choose_selected_ou_adapter layout, a button and two
 * text views, to typed fields. inflate builds the tree and passes its root to bind, which also
 * works on a tree inflated elsewhere. bind checks the IDs in a fixed order and either returns a
 * binding with all fields non-null or throws a NullPointerException naming the first absent view.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;

public final class WplChooseSelectedOuAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as Button, so choose_ou_delete_btn in the layout must be a Button or one of its
     * subclasses, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Button chooseOuDeleteBtn;

    @NonNull
    public final TextView chooseOuNameTv;

    @NonNull
    public final TextView chooseTvCount;

    private WplChooseSelectedOuAdapterBinding(@NonNull LinearLayout rootView, @NonNull Button chooseOuDeleteBtn,
            @NonNull TextView chooseOuNameTv, @NonNull TextView chooseTvCount) {
        this.rootView = rootView;
        this.chooseOuDeleteBtn = chooseOuDeleteBtn;
        this.chooseOuNameTv = chooseOuNameTv;
        this.chooseTvCount = chooseTvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WplChooseSelectedOuAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WplChooseSelectedOuAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the new layout itself.
        // parent only supplies layout parameters until it is added below.
        View root = inflater.inflate(R.layout.wpl_choose_selected_ou_adapter, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WplChooseSelectedOuAdapterBinding bind(@NonNull View rootView) {
        String missingId;
        // For example, if choose_ou_delete_btn and choose_ou_name_tv are found but choose_tv_count
        // is not, the break leaves missingId at "chooseTvCount" and the throw reports it.
        missingId: {
            missingId = "chooseOuDeleteBtn";
            Button chooseOuDeleteBtn = rootView.findViewById(R.id.choose_ou_delete_btn);
            if (chooseOuDeleteBtn == null) {
                break missingId;
            }

            missingId = "chooseOuNameTv";
            TextView chooseOuNameTv = rootView.findViewById(R.id.choose_ou_name_tv);
            if (chooseOuNameTv == null) {
                break missingId;
            }

            missingId = "chooseTvCount";
            TextView chooseTvCount = rootView.findViewById(R.id.choose_tv_count);
            if (chooseTvCount == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The root must be a LinearLayout for
            // this cast to succeed.
            return new WplChooseSelectedOuAdapterBinding((LinearLayout) rootView, chooseOuDeleteBtn, chooseOuNameTv,
                    chooseTvCount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
