/*
 * Gives typed access to the views of the wpl_personal_fragment layout. The root is a ScrollView
 * holding ten required children, including a RoundedImageView from the roundedimageview library
 * and a DrawableText from the project's widget package. inflate creates the tree and passes its
 * root to bind. bind resolves each id in declaration order and builds the instance only when every
 * view is present, so each public field is non-null after construction.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.widget.DrawableText;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View Binding 类
 * 个人页布局 wpl_personal_fragment.xml
 */
@SuppressWarnings("all")
public final class WplPersonalFragmentBinding implements ViewBinding {
    /**
     * Stored as ScrollView because bind casts the root to that class. getRoot returns this same
     * object.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llEditMyInfo;

    /**
     * Typed as RelativeLayout, so the view with id ll_head must be a RelativeLayout or a subclass,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout llHead;

    @NonNull
    public final LinearLayout llNameandtitle;

    @NonNull
    public final RelativeLayout rlUser;

    @NonNull
    public final RelativeLayout rlUserParent;

    @NonNull
    public final TextView tvHead;

    /**
     * The view under tv_name must be a DrawableText. A plain TextView there fails the assignment
     * in bind with ClassCastException.
     */
    @NonNull
    public final DrawableText tvName;

    @NonNull
    public final TextView tvTitle;

    private WplPersonalFragmentBinding(@NonNull ScrollView rootView, @NonNull RoundedImageView ivHead, @NonNull LinearLayout llContainer, @NonNull LinearLayout llEditMyInfo, @NonNull RelativeLayout llHead, @NonNull LinearLayout llNameandtitle, @NonNull RelativeLayout rlUser, @NonNull RelativeLayout rlUserParent, @NonNull TextView tvHead, @NonNull DrawableText tvName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.llContainer = llContainer;
        this.llEditMyInfo = llEditMyInfo;
        this.llHead = llHead;
        this.llNameandtitle = llNameandtitle;
        this.rlUser = rlUser;
        this.rlUserParent = rlUserParent;
        this.tvHead = tvHead;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root gets no layout params from a container. The caller attaches
     * getRoot() itself, for example by returning it from a fragment's view-creation callback.
     */
    @NonNull
    public static WplPersonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WplPersonalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params and is never attached by the inflater. A true
        // attachToParent with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.wpl_personal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ten lookups run from ivHead to tvTitle. The first null one jumps to the throw, and its
     * name is the one reported. If ll_container is missing, ivHead has already been found, the
     * message ends in "llContainer", and the later ids are not checked.
     */
    @NonNull
    public static WplPersonalFragmentBinding bind(@NonNull View rootView) {
        // 依次查找必需的子 view，缺失时抛出异常并带上字段名
        String missingId;
        missingId:
        {
            missingId = "ivHead";
            RoundedImageView ivHead = rootView.findViewById(R.id.iv_head);
            if (ivHead == null) {
                break missingId;
            }

            missingId = "llContainer";
            LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
            if (llContainer == null) {
                break missingId;
            }

            missingId = "llEditMyInfo";
            LinearLayout llEditMyInfo = rootView.findViewById(R.id.ll_edit_my_info);
            if (llEditMyInfo == null) {
                break missingId;
            }

            missingId = "llHead";
            RelativeLayout llHead = rootView.findViewById(R.id.ll_head);
            if (llHead == null) {
                break missingId;
            }

            missingId = "llNameandtitle";
            LinearLayout llNameandtitle = rootView.findViewById(R.id.ll_nameandtitle);
            if (llNameandtitle == null) {
                break missingId;
            }

            missingId = "rlUser";
            RelativeLayout rlUser = rootView.findViewById(R.id.rl_user);
            if (rlUser == null) {
                break missingId;
            }

            missingId = "rlUserParent";
            RelativeLayout rlUserParent = rootView.findViewById(R.id.rl_user_parent);
            if (rlUserParent == null) {
                break missingId;
            }

            missingId = "tvHead";
            TextView tvHead = rootView.findViewById(R.id.tv_head);
            if (tvHead == null) {
                break missingId;
            }

            missingId = "tvName";
            DrawableText tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must itself be a ScrollView; any other class throws ClassCastException
            // here, even though every child was found.
            return new WplPersonalFragmentBinding((ScrollView) rootView, ivHead, llContainer,
                    llEditMyInfo, llHead, llNameandtitle, rlUser, rlUserParent, tvHead, tvName, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
