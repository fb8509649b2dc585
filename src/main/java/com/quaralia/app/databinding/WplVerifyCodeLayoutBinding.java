/*
 * Binds the wpl_verify_code_layout layout into an object holding its RelativeLayout root, a plain
 * View named cursor, a VerifyInputText and six TextViews, tv0 through tv5. The inflate overloads
 * load the layout and pass its root to bind. bind looks up the eight children in declaration
 * order. It returns a binding only if every child is present, and otherwise throws
 * NullPointerException naming the first missing field.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.widget.verifycode.VerifyInputText;

/**
 * A view binding for the layout file "res/layout/wpl_verify_code_layout.xml".
 * There is a one-to-one mapping of the IDs from the layout to the ones found in
 * this class. This does not mean that each view is of the same type.
 * <ul>
 * <li>{@link WplVerifyCodeLayoutBinding#cursor}  -- <em>android.view.View</em>
 *
 * </li>
 * <li>{@link WplVerifyCodeLayoutBinding#editTextView}  -- VerifyInputText</li>
 * <li>{@link WplVerifyCodeLayoutBinding#tv0} -- TextView</li>
 * <li>{@link WplVerifyCodeLayoutBinding#tv1} -- TextView</li>
 * <li>{@link WplVerifyCodeLayoutBinding#tv2} -- TextView</li>
 * <li>{@link WplVerifyCodeLayoutBinding#tv3} -- TextView</li>
 * <li>{@link WplVerifyCodeLayoutBinding#tv4} -- TextView</li>
 * <li>{@link WplVerifyCodeLayoutBinding#tv5} -- TextView</li>
 * </ul>
 */
public final class WplVerifyCodeLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view handed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Declared only as View, so callers need a cast to reach any subclass methods.
     */
    public final View cursor;

    public final VerifyInputText editTextView;

    /**
     * tv0 to tv5 correspond one-to-one to the IDs tv_0 to tv_5; each must be present or bind
     * throws.
     */
    public final TextView tv0;

    public final TextView tv1;

    public final TextView tv2;

    public final TextView tv3;

    public final TextView tv4;

    public final TextView tv5;

    /**
     * Private; bind invokes it only when all eight views were found.
     */
    private WplVerifyCodeLayoutBinding(RelativeLayout rootView, View cursor,
        VerifyInputText editTextView, TextView tv0, TextView tv1,
        TextView tv2, TextView tv3, TextView tv4,
        TextView tv5) {
        this.rootView = rootView;
        this.cursor = cursor;
        this.editTextView = editTextView;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WplVerifyCodeLayoutBinding inflate(LayoutInflater inflater) {
        // Null parent: the root gets no parent LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    public static WplVerifyCodeLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off so the root view, not the parent, comes back for bind.
        // addView attaches it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.wpl_verify_code_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WplVerifyCodeLayoutBinding bind(View rootView) {
        // Name of the first required view that is missing, used in the exception message
        String missingId;
        // Each step stores the field name before its lookup, so a break leaves missingId naming
        // the failing view. For example, if tv_3 alone is missing, the first six checks pass, and
        // the message reads "Missing required view with ID: tv3".
        missing: {
            missingId = "cursor";
            View cursor = rootView.findViewById(R.id.cursor);
            if (cursor == null) {
                break missing;
            }

            missingId = "editTextView";
            VerifyInputText editTextView = rootView.findViewById(R.id.edit_text_view);
            if (editTextView == null) {
                break missing;
            }

            missingId = "tv0";
            TextView tv0 = rootView.findViewById(R.id.tv_0);
            if (tv0 == null) {
                break missing;
            }

            missingId = "tv1";
            TextView tv1 = rootView.findViewById(R.id.tv_1);
            if (tv1 == null) {
                break missing;
            }

            missingId = "tv2";
            TextView tv2 = rootView.findViewById(R.id.tv_2);
            if (tv2 == null) {
                break missing;
            }

            missingId = "tv3";
            TextView tv3 = rootView.findViewById(R.id.tv_3);
            if (tv3 == null) {
                break missing;
            }

            missingId = "tv4";
            TextView tv4 = rootView.findViewById(R.id.tv_4);
            if (tv4 == null) {
                break missing;
            }

            missingId = "tv5";
            TextView tv5 = rootView.findViewById(R.id.tv_5);
            if (tv5 == null) {
                break missing;
            }

            // Reached only after all eight lookups succeed. The cast requires rootView itself to
            // be a RelativeLayout.
            return new WplVerifyCodeLayoutBinding((RelativeLayout) rootView, cursor, editTextView,
                tv0, tv1, tv2, tv3, tv4, tv5);
        }
        // Only reached by a break; it reports the camelCase field name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
