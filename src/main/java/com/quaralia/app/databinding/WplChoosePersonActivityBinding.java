/*
 * Looks up the views of the wpl_choose_person_activity layout once and hands them out as typed,
 * non-null fields, so callers never search for views by ID themselves. Either inflate overload
 * builds the view tree and passes its root to bind, and bind can also wrap a tree that was
 * inflated elsewhere. bind checks each required ID in a fixed order. At the first ID that is
 * absent, it throws a NullPointerException naming that view instead of returning a partly filled
 * object. The view found as the bottom bar gets its own binding object, and every reference is set
 * at construction and never changes.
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
import android.widget.TextView;

import com.quaralia.app.R;

/**
 * Holds one reference per required view of the layout. Instances come only from bind, because the
 * constructor is private.
 */
public final class WplChoosePersonActivityBinding implements ViewBinding {
    /**
     * The top-level view of the layout, exposed only through getRoot as the ViewBinding interface
     * requires.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field holds a binding object rather than a view. The view with ID bottom_action_bar is
     * wrapped by WplChooseBottomBinding, so its child views are reached through that object and
     * not through fields here.
     */
    @NonNull
    public final WplChooseBottomBinding bottomActionBar;

    @NonNull
    public final LinearLayout choosePersonCylxrLl;

    @NonNull
    public final TextView choosePersonCylxrTv;

    @NonNull
    public final TextView choosePersonGgfzTv;

    @NonNull
    public final TextView choosePersonQlTv;

    /**
     * The list is handed over bare, with no adapter or layout manager set here, so the owner of
     * this binding supplies both.
     */
    @NonNull
    public final RecyclerView choosePersonRv;

    @NonNull
    public final TextView choosePersonWdbmTv;

    @NonNull
    public final TextView choosePersonXzTv;

    @NonNull
    public final TextView choosePersonXzryTv;

    @NonNull
    public final TextView choosePersonZdyfzTv;

    @NonNull
    public final TextView choosePersonZzjgTv;

    @NonNull
    public final LinearLayout llChooseGroup;

    @NonNull
    public final LinearLayout llChoosePersonGgfz;

    @NonNull
    public final LinearLayout llChoosePersonQl;

    @NonNull
    public final LinearLayout llChoosePersonWdbm;

    @NonNull
    public final LinearLayout llChoosePersonZdyfz;

    @NonNull
    public final LinearLayout llChoosePersonZzjg;

    @NonNull
    public final LinearLayout llRoot;

    /**
     * Only stores its arguments; bind has already checked every one against null, so no check is
     * repeated here.
     */
    private WplChoosePersonActivityBinding(@NonNull LinearLayout rootView,
            @NonNull WplChooseBottomBinding bottomActionBar, @NonNull LinearLayout choosePersonCylxrLl,
            @NonNull TextView choosePersonCylxrTv, @NonNull TextView choosePersonGgfzTv,
            @NonNull TextView choosePersonQlTv, @NonNull RecyclerView choosePersonRv,
            @NonNull TextView choosePersonWdbmTv, @NonNull TextView choosePersonXzTv,
            @NonNull TextView choosePersonXzryTv, @NonNull TextView choosePersonZdyfzTv,
            @NonNull TextView choosePersonZzjgTv, @NonNull LinearLayout llChooseGroup,
            @NonNull LinearLayout llChoosePersonGgfz, @NonNull LinearLayout llChoosePersonQl,
            @NonNull LinearLayout llChoosePersonWdbm, @NonNull LinearLayout llChoosePersonZdyfz,
            @NonNull LinearLayout llChoosePersonZzjg, @NonNull LinearLayout llRoot) {
        this.rootView = rootView;
        this.bottomActionBar = bottomActionBar;
        this.choosePersonCylxrLl = choosePersonCylxrLl;
        this.choosePersonCylxrTv = choosePersonCylxrTv;
        this.choosePersonGgfzTv = choosePersonGgfzTv;
        this.choosePersonQlTv = choosePersonQlTv;
        this.choosePersonRv = choosePersonRv;
        this.choosePersonWdbmTv = choosePersonWdbmTv;
        this.choosePersonXzTv = choosePersonXzTv;
        this.choosePersonXzryTv = choosePersonXzryTv;
        this.choosePersonZdyfzTv = choosePersonZdyfzTv;
        this.choosePersonZzjgTv = choosePersonZzjgTv;
        this.llChooseGroup = llChooseGroup;
        this.llChoosePersonGgfz = llChoosePersonGgfz;
        this.llChoosePersonQl = llChoosePersonQl;
        this.llChoosePersonWdbm = llChoosePersonWdbm;
        this.llChoosePersonZdyfz = llChoosePersonZdyfz;
        this.llChoosePersonZzjg = llChoosePersonZzjg;
        this.llRoot = llRoot;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, which is the view to put on screen,
     * for example through setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment, so no parent supplies layout parameters for
     * the root.
     */
    @NonNull
    public static WplChoosePersonActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false and attaches afterwards only if asked, so the
     * inflater uses parent only to build the root's layout parameters. When attachToParent is
     * true, parent must not be null, because addView is called on it directly.
     */
    @NonNull
    public static WplChoosePersonActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.wpl_choose_person_activity, parent, false);
        // Attaching by hand keeps root pointing at the inflated layout. Letting the inflater
        // attach would make it return parent instead, and bind would then search and cast the
        // wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a view tree whose root is a LinearLayout and that contains all eighteen required IDs.
     * A root of any other type makes the final cast throw ClassCastException.
     */
    @NonNull
    public static WplChoosePersonActivityBinding bind(@NonNull View rootView) {
        // Set to the name of each view just before its lookup, so that after an early exit it
        // names exactly the view that was absent.
        String missingId;
        // Any break jumps past the return straight to the throw, so the method either returns a
        // fully populated binding or fails. For example, if bottom_action_bar is found but
        // choose_person_cylxr_ll is not, missingId is "choosePersonCylxrLl" at the break and the
        // message reads "Missing required view with ID: choosePersonCylxrLl".
        missingId: {
            missingId = "bottomActionBar";
            View bottomActionBar = rootView.findViewById(R.id.bottom_action_bar);
            if (bottomActionBar == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before the remaining
            // lookups, so its own lookups run first.
            WplChooseBottomBinding binding_bottomActionBar = WplChooseBottomBinding.bind(bottomActionBar);

            missingId = "choosePersonCylxrLl";
            LinearLayout choosePersonCylxrLl = rootView.findViewById(R.id.choose_person_cylxr_ll);
            if (choosePersonCylxrLl == null) {
                break missingId;
            }

            missingId = "choosePersonCylxrTv";
            TextView choosePersonCylxrTv = rootView.findViewById(R.id.choose_person_cylxr_tv);
            if (choosePersonCylxrTv == null) {
                break missingId;
            }

            missingId = "choosePersonGgfzTv";
            TextView choosePersonGgfzTv = rootView.findViewById(R.id.choose_person_ggfz_tv);
            if (choosePersonGgfzTv == null) {
                break missingId;
            }

            missingId = "choosePersonQlTv";
            TextView choosePersonQlTv = rootView.findViewById(R.id.choose_person_ql_tv);
            if (choosePersonQlTv == null) {
                break missingId;
            }

            // findViewById searches the whole subtree under the root, so a required view may sit
            // at any depth. If two views share an ID, the first one found is used.
            missingId = "choosePersonRv";
            RecyclerView choosePersonRv = rootView.findViewById(R.id.choose_person_rv);
            if (choosePersonRv == null) {
                break missingId;
            }

            missingId = "choosePersonWdbmTv";
            TextView choosePersonWdbmTv = rootView.findViewById(R.id.choose_person_wdbm_tv);
            if (choosePersonWdbmTv == null) {
                break missingId;
            }

            missingId = "choosePersonXzTv";
            TextView choosePersonXzTv = rootView.findViewById(R.id.choose_person_xz_tv);
            if (choosePersonXzTv == null) {
                break missingId;
            }

            missingId = "choosePersonXzryTv";
            TextView choosePersonXzryTv = rootView.findViewById(R.id.choose_person_xzry_tv);
            if (choosePersonXzryTv == null) {
                break missingId;
            }

            missingId = "choosePersonZdyfzTv";
            TextView choosePersonZdyfzTv = rootView.findViewById(R.id.choose_person_zdyfz_tv);
            if (choosePersonZdyfzTv == null) {
                break missingId;
            }

            missingId = "choosePersonZzjgTv";
            TextView choosePersonZzjgTv = rootView.findViewById(R.id.choose_person_zzjg_tv);
            if (choosePersonZzjgTv == null) {
                break missingId;
            }

            missingId = "llChooseGroup";
            LinearLayout llChooseGroup = rootView.findViewById(R.id.ll_choose_group);
            if (llChooseGroup == null) {
                break missingId;
            }

            missingId = "llChoosePersonGgfz";
            LinearLayout llChoosePersonGgfz = rootView.findViewById(R.id.ll_choose_person_ggfz);
            if (llChoosePersonGgfz == null) {
                break missingId;
            }

            missingId = "llChoosePersonQl";
            LinearLayout llChoosePersonQl = rootView.findViewById(R.id.ll_choose_person_ql);
            if (llChoosePersonQl == null) {
                break missingId;
            }

            missingId = "llChoosePersonWdbm";
            LinearLayout llChoosePersonWdbm = rootView.findViewById(R.id.ll_choose_person_wdbm);
            if (llChoosePersonWdbm == null) {
                break missingId;
            }

            missingId = "llChoosePersonZdyfz";
            LinearLayout llChoosePersonZdyfz = rootView.findViewById(R.id.ll_choose_person_zdyfz);
            if (llChoosePersonZdyfz == null) {
                break missingId;
            }

            missingId = "llChoosePersonZzjg";
            LinearLayout llChoosePersonZzjg = rootView.findViewById(R.id.ll_choose_person_zzjg);
            if (llChoosePersonZzjg == null) {
                break missingId;
            }

            missingId = "llRoot";
            LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
            if (llRoot == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed. The cast of rootView to
            // LinearLayout happens here, last.
            return new WplChoosePersonActivityBinding((LinearLayout) rootView, binding_bottomActionBar,
                    choosePersonCylxrLl, choosePersonCylxrTv, choosePersonGgfzTv, choosePersonQlTv, choosePersonRv,
                    choosePersonWdbmTv, choosePersonXzTv, choosePersonXzryTv, choosePersonZdyfzTv, choosePersonZzjgTv,
                    llChooseGroup, llChoosePersonGgfz, llChoosePersonQl, llChoosePersonWdbm, llChoosePersonZdyfz,
                    llChoosePersonZzjg, llRoot);
        }
        // Reached only through a break. An exception is thrown rather than null returned, which
        // keeps the @NonNull contract on bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
