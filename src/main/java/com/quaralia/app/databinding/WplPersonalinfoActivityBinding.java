/*
 * Gives typed access to the views of the wpl_personalinfo_activity layout. The root is a
 * ScrollView holding fifteen required children: layouts, a plain ImageView, a RoundedImageView and
 * several TextViews. inflate builds the tree and hands its root to bind. bind checks all fifteen
 * ids in a fixed order and, on success, passes them to the private constructor. Because every
 * field is final and required, callers may use any of them without null checks once an instance
 * exists.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaralia.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View Binding 类
 * 应用个人详情 wpl_personalinfo_activity.xml
 */
@SuppressWarnings("all")
public final class WplPersonalinfoActivityBinding implements ViewBinding {
    /**
     * The root as cast in bind; getRoot returns this exact object, so callers attach it themselves
     * unless they inflated with attachToParent true.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout bottomlien;

    @NonNull
    public final ImageView ivArrow;

    /**
     * The view under iv_head must be a RoundedImageView; any other class throws ClassCastException
     * at its assignment in bind.
     */
    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final RelativeLayout rlQuit;

    /**
     * textDept and tvDept come from two different ids, text_dept and tv_dept, and so refer to two
     * separate views. The same holds for textTitle and tvTitle.
     */
    @NonNull
    public final TextView textDept;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final LinearLayout toplien;

    @NonNull
    public final TextView tvDept;

    /**
     * tvHead is a TextView, separate from the RoundedImageView in ivHead, and is looked up under
     * its own id, tv_head.
     */
    @NonNull
    public final TextView tvHead;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvTitle;

    private WplPersonalinfoActivityBinding(@NonNull ScrollView rootView, @NonNull LinearLayout bottomlien, @NonNull ImageView ivArrow, @NonNull RoundedImageView ivHead, @NonNull LinearLayout llParent, @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlQuit, @NonNull TextView textDept, @NonNull TextView textTitle, @NonNull LinearLayout toplien, @NonNull TextView tvDept, @NonNull TextView tvHead, @NonNull TextView tvName, @NonNull TextView tvPrompt, @NonNull TextView tvSex, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomlien = bottomlien;
        this.ivArrow = ivArrow;
        this.ivHead = ivHead;
        this.llParent = llParent;
        this.rlHead = rlHead;
        this.rlQuit = rlQuit;
        this.textDept = textDept;
        this.textTitle = textTitle;
        this.toplien = toplien;
        this.tvDept = tvDept;
        this.tvHead = tvHead;
        this.tvName = tvName;
        this.tvPrompt = tvPrompt;
        this.tvSex = tvSex;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the root is built without a parent's layout params
     * and must be added by the caller.
     */
    @NonNull
    public static WplPersonalinfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WplPersonalinfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching the root; parent only supplies layout
        // params. When attachToParent is true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.wpl_personalinfo_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from bottomlien to tvTitle. The first one that returns null jumps to the throw,
     * carrying the name set just before it. For example, if every view up to rl_quit is found but
     * text_dept is absent, the message ends in "textDept" and the remaining eight ids are not
     * checked.
     */
    @NonNull
    public static WplPersonalinfoActivityBinding bind(@NonNull View rootView) {
        // 依次查找必需的子 view，缺失时抛出异常并带上字段名
        String missingId;
        missingId:
        {
            missingId = "bottomlien";
            LinearLayout bottomlien = rootView.findViewById(R.id.bottomlien);
            if (bottomlien == null) {
                break missingId;
            }

            missingId = "ivArrow";
            ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
            if (ivArrow == null) {
                break missingId;
            }

            missingId = "ivHead";
            RoundedImageView ivHead = rootView.findViewById(R.id.iv_head);
            if (ivHead == null) {
                break missingId;
            }

            missingId = "llParent";
            LinearLayout llParent = rootView.findViewById(R.id.ll_parent);
            if (llParent == null) {
                break missingId;
            }

            missingId = "rlHead";
            RelativeLayout rlHead = rootView.findViewById(R.id.rl_head);
            if (rlHead == null) {
                break missingId;
            }

            missingId = "rlQuit";
            RelativeLayout rlQuit = rootView.findViewById(R.id.rl_quit);
            if (rlQuit == null) {
                break missingId;
            }

            missingId = "textDept";
            TextView textDept = rootView.findViewById(R.id.text_dept);
            if (textDept == null) {
                break missingId;
            }

            missingId = "textTitle";
            TextView textTitle = rootView.findViewById(R.id.text_title);
            if (textTitle == null) {
                break missingId;
            }

            missingId = "toplien";
            LinearLayout toplien = rootView.findViewById(R.id.toplien);
            if (toplien == null) {
                break missingId;
            }

            missingId = "tvDept";
            TextView tvDept = rootView.findViewById(R.id.tv_dept);
            if (tvDept == null) {
                break missingId;
            }

            missingId = "tvHead";
            TextView tvHead = rootView.findViewById(R.id.tv_head);
            if (tvHead == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingId = "tvPrompt";
            TextView tvPrompt = rootView.findViewById(R.id.tv_prompt);
            if (tvPrompt == null) {
                break missingId;
            }

            missingId = "tvSex";
            TextView tvSex = rootView.findViewById(R.id.tv_sex);
            if (tvSex == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed. The root cast throws
            // ClassCastException if bind was given something other than a ScrollView.
            return new WplPersonalinfoActivityBinding((ScrollView) rootView, bottomlien, ivArrow,
                    ivHead, llParent, rlHead, rlQuit, textDept, textTitle, toplien, tvDept, tvHead,
                    tvName, tvPrompt, tvSex, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
