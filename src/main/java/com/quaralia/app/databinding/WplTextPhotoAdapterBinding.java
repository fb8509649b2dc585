/*
 * Binds the views of the wpl_text_photo_adapter layout into one object: the root ConstraintLayout
 * plus eleven child views, each found by its ID. Both inflate overloads load the layout and pass
 * the resulting root view to bind. Callers that already hold an inflated view can call bind
 * directly. bind looks up every child in a fixed order and constructs the binding only after all
 * of them are found; otherwise it throws. Every field is final and set once in the private
 * constructor, so a binding always refers to the same views for its whole life.
 */
package com.quaralia.app.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.BadgeView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding for the layout file "res/layout/wpl_text_photo_adapter.xml".
 * There is a one-to-one mapping of the IDs from the layout to the ones found in
 * this class. This does not mean that each view is of the same type.
 * <ul>
 * <li>{@link WplTextPhotoAdapterBinding#choosePersonGroupCb}  --
 * <em>android.widget.CheckBox</em>
 *
 * </li>
 * <li>{@link WplTextPhotoAdapterBinding#ivHead}  -- RoundedImageView</li>
 * <li>{@link WplTextPhotoAdapterBinding#ivOverhead} -- ImageView</li>
 * <li>{@link WplTextPhotoAdapterBinding#layRoot} -- ConstraintLayout</li>
 * <li>{@link WplTextPhotoAdapterBinding#llLastline} -- LinearLayout</li>
 * <li>{@link WplTextPhotoAdapterBinding#llLine} -- LinearLayout</li>
 * <li>{@link WplTextPhotoAdapterBinding#tvContent} -- TextView</li>
 * <li>{@link WplTextPhotoAdapterBinding#tvDatetime} -- TextView</li>
 * <li>{@link WplTextPhotoAdapterBinding#tvHead} -- TextView</li>
 * <li>{@link WplTextPhotoAdapterBinding#tvTips} -- BadgeView</li>
 * <li>{@link WplTextPhotoAdapterBinding#tvTitle} -- TextView</li>
 * </ul>
 */
public final class WplTextPhotoAdapterBinding implements ViewBinding {
    /**
     * Holds the exact view given to bind, cast to ConstraintLayout, and is what getRoot returns.
     * The cast means bind throws ClassCastException if the layout's outermost element is any other
     * type.
     */
    private final ConstraintLayout rootView;

    public final CheckBox choosePersonGroupCb;

    public final RoundedImageView ivHead;

    public final ImageView ivOverhead;

    public final ConstraintLayout layRoot;

    public final LinearLayout llLastline;

    public final LinearLayout llLine;

    public final TextView tvContent;

    public final TextView tvDatetime;

    public final TextView tvHead;

    public final BadgeView tvTips;

    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, and only after every argument has been checked to
     * be non-null.
     */
    private WplTextPhotoAdapterBinding(ConstraintLayout rootView,
        CheckBox choosePersonGroupCb, RoundedImageView ivHead,
        ImageView ivOverhead, ConstraintLayout layRoot,
        LinearLayout llLastline, LinearLayout llLine,
        TextView tvContent, TextView tvDatetime, TextView tvHead,
        BadgeView tvTips, TextView tvTitle) {
        this.rootView = rootView;
        this.choosePersonGroupCb = choosePersonGroupCb;
        this.ivHead = ivHead;
        this.ivOverhead = ivOverhead;
        this.layRoot = layRoot;
        this.llLastline = llLastline;
        this.llLine = llLine;
        this.tvContent = tvContent;
        this.tvDatetime = tvDatetime;
        this.tvHead = tvHead;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WplTextPhotoAdapterBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so no parent LayoutParams are built for the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static WplTextPhotoAdapterBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the returned view is the layout root
        // itself, which bind requires, rather than the parent. The parent is still used to
        // generate the root's layout parameters. Attaching, when requested, happens through
        // addView below, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.wpl_text_photo_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child view throws only once the root has
        // already been added to the parent.
        return bind(root);
    }

    public static WplTextPhotoAdapterBinding bind(View rootView) {
        // Name of the first required view that is missing, used in the exception message
        String missingId;
        // Each step records the field name before its lookup, so breaking out of this labeled
        // block leaves missingId naming the view that was not found. The checks run in field
        // order. For example, if both iv_head and tv_title are absent, the first break happens at
        // ivHead, and the message becomes "Missing required view with ID: ivHead".
        missing: {
            missingId = "choosePersonGroupCb";
            CheckBox choosePersonGroupCb = rootView.findViewById(R.id.choose_person_group_cb);
            if (choosePersonGroupCb == null) {
                break missing;
            }

            missingId = "ivHead";
            RoundedImageView ivHead = rootView.findViewById(R.id.iv_head);
            if (ivHead == null) {
                break missing;
            }

            missingId = "ivOverhead";
            ImageView ivOverhead = rootView.findViewById(R.id.iv_overhead);
            if (ivOverhead == null) {
                break missing;
            }

            missingId = "layRoot";
            ConstraintLayout layRoot = rootView.findViewById(R.id.lay_root);
            if (layRoot == null) {
                break missing;
            }

            missingId = "llLastline";
            LinearLayout llLastline = rootView.findViewById(R.id.ll_lastline);
            if (llLastline == null) {
                break missing;
            }

            missingId = "llLine";
            LinearLayout llLine = rootView.findViewById(R.id.ll_line);
            if (llLine == null) {
                break missing;
            }

            missingId = "tvContent";
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missing;
            }

            missingId = "tvDatetime";
            TextView tvDatetime = rootView.findViewById(R.id.tv_datetime);
            if (tvDatetime == null) {
                break missing;
            }

            missingId = "tvHead";
            TextView tvHead = rootView.findViewById(R.id.tv_head);
            if (tvHead == null) {
                break missing;
            }

            missingId = "tvTips";
            BadgeView tvTips = rootView.findViewById(R.id.tv_tips);
            if (tvTips == null) {
                break missing;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missing;
            }

            // Reached only when all eleven lookups returned a view. The cast trusts that rootView
            // itself is a ConstraintLayout.
            return new WplTextPhotoAdapterBinding((ConstraintLayout) rootView, choosePersonGroupCb,
                ivHead, ivOverhead, layRoot, llLastline, llLine, tvContent, tvDatetime, tvHead,
                tvTips, tvTitle);
        }
        // Reachable only through a break. The message carries the camelCase field name, not the
        // resource ID name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
