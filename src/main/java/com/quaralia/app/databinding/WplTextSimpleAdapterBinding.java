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
 * A view binding for the layout file "res/layout/wpl_text_simple_adapter.xml".
 * There is a one-to-one mapping of the IDs from the layout to the ones found in
 * this class. This does not mean that each view is of the same type.
 * <ul>
 * <li>{@link WplTextSimpleAdapterBinding#ivLeft}  -- ImageView</li>
 * <li>{@link WplTextSimpleAdapterBinding#ivRight} -- ImageView</li>
 * <li>{@link WplTextSimpleAdapterBinding#llRight} -- LinearLayout</li>
 * <li>{@link WplTextSimpleAdapterBinding#tvText} -- TextView</li>
 * <li>{@link WplTextSimpleAdapterBinding#tvTips} -- TextView</li>
 * </ul>
 */
public final class WplTextSimpleAdapterBinding implements ViewBinding {
    /**
     * bind casts the given view to RelativeLayout and keeps it here; getRoot returns this exact
     * object.
     */
    private final RelativeLayout rootView;

    public final ImageView ivLeft;

    public final ImageView ivRight;

    public final LinearLayout llRight;

    public final TextView tvText;

    public final TextView tvTips;

    private WplTextSimpleAdapterBinding(RelativeLayout rootView, ImageView ivLeft,
        ImageView ivRight, LinearLayout llRight, TextView tvText,
        TextView tvTips) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.llRight = llRight;
        this.tvText = tvText;
        this.tvTips = tvTips;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WplTextSimpleAdapterBinding inflate(LayoutInflater inflater) {
        // No parent means the root's own layout_width and layout_height are not applied at inflate
        // time.
        return inflate(inflater, null, false);
    }

    public static WplTextSimpleAdapterBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call; attaching happens through addView only when asked,
        // and then parent must not be null.
        View root = inflater.inflate(R.layout.wpl_text_simple_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WplTextSimpleAdapterBinding bind(View rootView) {
        // Name of the first required view that is missing, used in the exception message
        String missingId;
        // The first null lookup ends the block, so only that one name is reported. tv_tips is
        // taken as a TextView here, so any TextView subclass under that ID is accepted.
        missing: {
            missingId = "ivLeft";
            ImageView ivLeft = rootView.findViewById(R.id.iv_left);
            if (ivLeft == null) {
                break missing;
            }

            missingId = "ivRight";
            ImageView ivRight = rootView.findViewById(R.id.iv_right);
            if (ivRight == null) {
                break missing;
            }

            missingId = "llRight";
            LinearLayout llRight = rootView.findViewById(R.id.ll_right);
            if (llRight == null) {
                break missing;
            }

            missingId = "tvText";
            TextView tvText = rootView.findViewById(R.id.tv_text);
            if (tvText == null) {
                break missing;
            }

            missingId = "tvTips";
            TextView tvTips = rootView.findViewById(R.id.tv_tips);
            if (tvTips == null) {
                break missing;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new WplTextSimpleAdapterBinding((RelativeLayout) rootView, ivLeft, ivRight,
                llRight, tvText, tvTips);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
