/*
 * Gives typed access to the views of the wpl_notificationset_activity layout. The root is a
 * LinearLayout holding seven required children, three of them SwitchButton widgets from the
 * project's own widget package. inflate builds the tree and forwards its root to bind. bind checks
 * every id in a fixed order and either builds the instance or throws. The fields are final, so an
 * instance always points at the views that existed when bind ran.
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
import android.widget.RelativeLayout;

import com.quaralia.app.R;
import com.quaralia.ui.widget.SwitchButton;

/**
 * View Binding 类
 * 消息设置页面view wpl_notificationset_activity.xml
 */
@SuppressWarnings("all")
public final class WplNotificationsetActivityBinding implements ViewBinding {
    /**
     * The root as cast in bind. getRoot returns it, and callers attach it themselves unless they
     * inflated with attachToParent true.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llMsgType;

    @NonNull
    public final LinearLayout llSet;

    @NonNull
    public final RelativeLayout rlPwd;

    @NonNull
    public final RecyclerView rvMsgType;

    /**
     * The view under tb_notification must be a SwitchButton or a subclass of it. Otherwise the
     * assignment in bind throws ClassCastException before the null check runs.
     */
    @NonNull
    public final SwitchButton tbNotification;

    @NonNull
    public final SwitchButton tbVibrate;

    @NonNull
    public final SwitchButton tbVoice;

    private WplNotificationsetActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMsgType, @NonNull LinearLayout llSet, @NonNull RelativeLayout rlPwd, @NonNull RecyclerView rvMsgType, @NonNull SwitchButton tbNotification, @NonNull SwitchButton tbVibrate, @NonNull SwitchButton tbVoice) {
        this.rootView = rootView;
        this.llMsgType = llMsgType;
        this.llSet = llSet;
        this.rlPwd = rlPwd;
        this.rvMsgType = rvMsgType;
        this.tbNotification = tbNotification;
        this.tbVibrate = tbVibrate;
        this.tbVoice = tbVoice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the root is built without a parent's layout params
     * and the caller must add it to a window or container.
     */
    @NonNull
    public static WplNotificationsetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WplNotificationsetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; parent only supplies layout params. With
        // attachToParent true, the parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.wpl_notificationset_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from llMsgType to tbVoice, and the first one that returns null ends the block.
     * Only that name is reported. If both tb_vibrate and tb_voice are absent, the message ends in
     * "tbVibrate", and tbVoice is never looked up.
     */
    @NonNull
    public static WplNotificationsetActivityBinding bind(@NonNull View rootView) {
        // 依次查找必需的子 view，缺失时抛出异常并带上字段名
        String missingId;
        missingId:
        {
            missingId = "llMsgType";
            LinearLayout llMsgType = rootView.findViewById(R.id.ll_msg_type);
            if (llMsgType == null) {
                break missingId;
            }

            missingId = "llSet";
            LinearLayout llSet = rootView.findViewById(R.id.ll_set);
            if (llSet == null) {
                break missingId;
            }

            missingId = "rlPwd";
            RelativeLayout rlPwd = rootView.findViewById(R.id.rl_pwd);
            if (rlPwd == null) {
                break missingId;
            }

            missingId = "rvMsgType";
            RecyclerView rvMsgType = rootView.findViewById(R.id.rv_msg_type);
            if (rvMsgType == null) {
                break missingId;
            }

            missingId = "tbNotification";
            SwitchButton tbNotification = rootView.findViewById(R.id.tb_notification);
            if (tbNotification == null) {
                break missingId;
            }

            missingId = "tbVibrate";
            SwitchButton tbVibrate = rootView.findViewById(R.id.tb_vibrate);
            if (tbVibrate == null) {
                break missingId;
            }

            missingId = "tbVoice";
            SwitchButton tbVoice = rootView.findViewById(R.id.tb_voice);
            if (tbVoice == null) {
                break missingId;
            }

            // This is reached only when all seven lookups succeed. The cast throws
            // ClassCastException if the root given to bind is not a LinearLayout.
            return new WplNotificationsetActivityBinding((LinearLayout) rootView, llMsgType, llSet,
                    rlPwd, rvMsgType, tbNotification, tbVibrate, tbVoice);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
