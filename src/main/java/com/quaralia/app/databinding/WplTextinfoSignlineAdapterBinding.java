package com.quaralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.DrawableText;

/**
 * A view binding for the layout file "res/layout/wpl_textinfo_signline_adapter.xml".
 * There is a one-to-one mapping of the IDs from the layout to the ones found in
 * this class. This does not mean that each view is of the same type.
 * <ul>
 * <li>{@link WplTextinfoSignlineAdapterBinding#bottomlien}  -- LinearLayout</li>
 * <li>{@link WplTextinfoSignlineAdapterBinding#middlelien} -- LinearLayout</li>
 * <li>{@link WplTextinfoSignlineAdapterBinding#toplien} -- LinearLayout</li>
 * <li>{@link WplTextinfoSignlineAdapterBinding#tvTitle} -- TextView</li>
 * <li>{@link WplTextinfoSignlineAdapterBinding#tvValue} -- DrawableText</li>
 * </ul>
 */
public final class WplTextinfoSignlineAdapterBinding implements ViewBinding {
    /**
     * The root of this layout is a LinearLayout; bind casts the given view to that type.
     */
    private final LinearLayout rootView;

    public final LinearLayout bottomlien;

    public final LinearLayout middlelien;

    public final LinearLayout toplien;

    public final TextView tvTitle;

    /**
     * tvValue is typed DrawableText, so the view under tv_value must be that class or a subclass.
     */
    public final DrawableText tvValue;

    private WplTextinfoSignlineAdapterBinding(LinearLayout rootView,
        LinearLayout bottomlien, LinearLayout middlelien,
        LinearLayout toplien, TextView tvTitle, DrawableText tvValue) {
        this.rootView = rootView;
        this.bottomlien = bottomlien;
        this.middlelien = middlelien;
        this.toplien = toplien;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WplTextinfoSignlineAdapterBinding inflate(LayoutInflater inflater) {
        // Passing no parent drops the root's XML layout params until it is attached.
        return inflate(inflater, null, false);
    }

    public static WplTextinfoSignlineAdapterBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call; addView does the attaching only on request, and it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.wpl_textinfo_signline_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WplTextinfoSignlineAdapterBinding bind(View rootView) {
        // Name of the first required view that is missing, used in the exception message
        String missingId;
        missing: {
            // Lookups run in alphabetical order of field name, so bottomlien is checked first. A
            // layout missing both toplien and tv_title reports toplien.
            missingId = "bottomlien";
            LinearLayout bottomlien = rootView.findViewById(R.id.bottomlien);
            if (bottomlien == null) {
                break missing;
            }

            missingId = "middlelien";
            LinearLayout middlelien = rootView.findViewById(R.id.middlelien);
            if (middlelien == null) {
                break missing;
            }

            missingId = "toplien";
            LinearLayout toplien = rootView.findViewById(R.id.toplien);
            if (toplien == null) {
                break missing;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missing;
            }

            missingId = "tvValue";
            // A plain TextView under tv_value fails the cast here with ClassCastException, not
            // with the missing-view exception.
            DrawableText tvValue = rootView.findViewById(R.id.tv_value);
            if (tvValue == null) {
                break missing;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new WplTextinfoSignlineAdapterBinding((LinearLayout) rootView, bottomlien,
                middlelien, toplien, tvTitle, tvValue);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
