/*
 * Gives typed access to the wpl_parent_ou_adapter item layout, a RelativeLayout root holding an
 * ImageView and a TextView. inflate builds the item and forwards its root to bind. bind looks up
 * both children and throws if either is missing.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;

/**
 * View Binding 类
 * 父单位rv item布局 wpl_parent_ou_adapter.xml
 */
@SuppressWarnings("all")
public final class WplParentOuAdapterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final TextView tvText;

    private WplParentOuAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WplParentOuAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WplParentOuAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here together with attachToParent false is the form a RecyclerView item
        // needs, because the list adds the item itself.
        View root = inflater.inflate(R.layout.wpl_parent_ou_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * iv_left is checked before tv_text. If both are missing, the exception names only "ivLeft". A
     * found view of the wrong class throws ClassCastException at its assignment.
     */
    @NonNull
    public static WplParentOuAdapterBinding bind(@NonNull View rootView) {
        // 依次查找必需的子 view，缺失时抛出异常并带上字段名
        String missingId;
        missingId:
        {
            missingId = "ivLeft";
            ImageView ivLeft = rootView.findViewById(R.id.iv_left);
            if (ivLeft == null) {
                break missingId;
            }

            missingId = "tvText";
            TextView tvText = rootView.findViewById(R.id.tv_text);
            if (tvText == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if bind is given a view that is not a
            // RelativeLayout.
            return new WplParentOuAdapterBinding((RelativeLayout) rootView, ivLeft, tvText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
