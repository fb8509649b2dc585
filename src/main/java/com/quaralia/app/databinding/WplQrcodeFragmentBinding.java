/*
 * Gives typed access to the wpl_qrcode_fragment layout, a RelativeLayout root with one required
 * ImageView. inflate builds the tree and forwards the root to bind, which resolves that single
 * child or throws.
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

import com.quaralia.app.R;

/**
 * View Binding 类
 * 二维码页面 wpl_qrcode_fragment.xml
 */
@SuppressWarnings("all")
public final class WplQrcodeFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. The caller attaches it unless inflate was called with attachToParent
     * true.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivQrcode;

    private WplQrcodeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivQrcode) {
        this.rootView = rootView;
        this.ivQrcode = ivQrcode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WplQrcodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent only supplies layout params to the inflater. Attaching happens below, so a null
     * parent with attachToParent true throws a NullPointerException.
     */
    @NonNull
    public static WplQrcodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wpl_qrcode_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one lookup, the exception can name only "ivQrcode". A root that is not a
     * RelativeLayout throws ClassCastException at the constructor call.
     */
    @NonNull
    public static WplQrcodeFragmentBinding bind(@NonNull View rootView) {
        // 查找必需的子 view，缺失时抛出异常并带上字段名
        String missingId;
        missingId:
        {
            missingId = "ivQrcode";
            ImageView ivQrcode = rootView.findViewById(R.id.iv_qrcode);
            if (ivQrcode == null) {
                break missingId;
            }

            return new WplQrcodeFragmentBinding((RelativeLayout) rootView, ivQrcode);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
