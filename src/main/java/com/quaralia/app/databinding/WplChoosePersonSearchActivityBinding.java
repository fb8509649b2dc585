/*
 * Binds the single required view of the wpl_choose_person_search_activity layout, a RecyclerView,
 * to a typed field. inflate builds the tree and passes its root to bind. bind returns a binding
 * only when choose_search_person_rv is present and otherwise throws a NullPointerException naming
 * it.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class WplChoosePersonSearchActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView chooseSearchPersonRv;

    private WplChoosePersonSearchActivityBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView chooseSearchPersonRv) {
        this.rootView = rootView;
        this.chooseSearchPersonRv = chooseSearchPersonRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WplChoosePersonSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WplChoosePersonSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wpl_choose_person_search_activity, parent, false);
        // Attaches by hand after inflating with attach set to false, so root stays the inflated
        // layout rather than parent. When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WplChoosePersonSearchActivityBinding bind(@NonNull View rootView) {
        String missingId;
        // With a single lookup, missingId can only be "chooseSearchPersonRv" when the throw is
        // reached.
        missingId: {
            missingId = "chooseSearchPersonRv";
            RecyclerView chooseSearchPersonRv = rootView.findViewById(R.id.choose_search_person_rv);
            if (chooseSearchPersonRv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new WplChoosePersonSearchActivityBinding((LinearLayout) rootView, chooseSearchPersonRv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
