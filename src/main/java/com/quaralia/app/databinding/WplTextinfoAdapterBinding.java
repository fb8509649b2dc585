/*
 * Binds the wpl_textinfo_adapter layout into an object holding its RelativeLayout root and seven
 * child views found by ID: one ImageView, four LinearLayouts and two TextViews. The inflate
 * overloads load the layout and hand its root to bind. bind checks each child in turn and builds
 * the binding only when none is missing. Otherwise it throws NullPointerException naming the first
 * absent field.
 */
package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;

/**
 * A view binding for the layout file "res/layout/wpl_textinfo_adapter.xml".
 * There is a one-to-one mapping of the IDs from the layout to the ones found in
 * this class. This does not mean that each view is of the same type.
 * <ul>
 * <li>{@link WplTextinfoAdapterBinding#ivRight}  -- ImageView</li>
 * <li>{@link WplTextinfoAdapterBinding#llBtn} -- LinearLayout</li>
 * <li>{@link WplTextinfoAdapterBinding#llLineBottom} -- LinearLayout</li>
 * <li>{@link WplTextinfoAdapterBinding#llLineMiddle} -- LinearLayout</li>
 * <li>{@link WplTextinfoAdapterBinding#llLineTop} -- LinearLayout</li>
 * <li>{@link WplTextinfoAdapterBinding#tvInfo} -- TextView</li>
 * <li>{@link WplTextinfoAdapterBinding#tvTitle} -- TextView</li>
 * </ul>
 */
public final class WplTextinfoAdapterBinding implements ViewBinding {
    /**
     * Set from the view passed to bind and returned by getRoot; bind casts it to RelativeLayout,
     * so another root type causes a ClassCastException.
     */
    private final RelativeLayout rootView;

    public final ImageView ivRight;

    public final LinearLayout llBtn;

    public final LinearLayout llLineBottom;

    public final LinearLayout llLineMiddle;

    public final LinearLayout llLineTop;

    public final TextView tvInfo;

    public final TextView tvTitle;

    /**
     * Only bind calls this, after every child reference has been confirmed non-null.
     */
    private WplTextinfoAdapterBinding(RelativeLayout rootView, ImageView ivRight,
        LinearLayout llBtn, LinearLayout llLineBottom,
        LinearLayout llLineMiddle, LinearLayout llLineTop,
        TextView tvInfo, TextView tvTitle) {
        this.rootView = rootView;
        this.ivRight = ivRight;
        this.llBtn = llBtn;
        this.llLineBottom = llLineBottom;
        this.llLineMiddle = llLineMiddle;
        this.llLineTop = llLineTop;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WplTextinfoAdapterBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no parent LayoutParams and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static WplTextinfoAdapterBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so root is the layout's own top view. When
        // attachToParent is true, addView does the attaching, and a null parent then fails there.
        View root = inflater.inflate(R.layout.wpl_textinfo_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WplTextinfoAdapterBinding bind(View rootView) {
        // Name of the first required view that is missing, used in the exception message
        String missingId;
        // missingId is overwritten just before each lookup, so after a break it names the failing
        // field. With ll_btn and tv_info both absent, the loop stops at llBtn, because llBtn is
        // checked first.
        missing: {
            missingId = "ivRight";
            ImageView ivRight = rootView.findViewById(R.id.iv_right);
            if (ivRight == null) {
                break missing;
            }

            missingId = "llBtn";
            LinearLayout llBtn = rootView.findViewById(R.id.ll_btn);
            if (llBtn == null) {
                break missing;
            }

            missingId = "llLineBottom";
            LinearLayout llLineBottom = rootView.findViewById(R.id.ll_line_bottom);
            if (llLineBottom == null) {
                break missing;
            }

            missingId = "llLineMiddle";
            LinearLayout llLineMiddle = rootView.findViewById(R.id.ll_line_middle);
            if (llLineMiddle == null) {
                break missing;
            }

            missingId = "llLineTop";
            LinearLayout llLineTop = rootView.findViewById(R.id.ll_line_top);
            if (llLineTop == null) {
                break missing;
            }

            missingId = "tvInfo";
            TextView tvInfo = rootView.findViewById(R.id.tv_info);
            if (tvInfo == null) {
                break missing;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missing;
            }

            // Runs only after all seven lookups succeeded.
            return new WplTextinfoAdapterBinding((RelativeLayout) rootView, ivRight, llBtn,
                llLineBottom, llLineMiddle, llLineTop, tvInfo, tvTitle);
        }
        // Reached only via break; the text uses the field name, not the XML ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
