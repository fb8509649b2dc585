/*
 * Binds the notification settings screen's six views into the activity's fields and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each binding can be unbound only once.
 */
package com.quaralia.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.ui.widget.SwitchButton;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
    private NotificationSettingActivity target;

    public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // hold all six views before the activity can use them.
        target.tbOpen = Utils.findRequiredViewAsType(source, R.id.tb_notification, "field 'tbOpen'", SwitchButton.class);
        target.tbVoice = Utils.findRequiredViewAsType(source, R.id.tb_voice, "field 'tbVoice'", SwitchButton.class);
        target.tbVibrate = Utils.findRequiredViewAsType(source, R.id.tb_vibrate, "field 'tbVibrate'", SwitchButton.class);
        target.llSet = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet'");
        target.llMsgType = Utils.findRequiredViewAsType(source, R.id.ll_msg_type, "field 'llMsgType'", LinearLayout.class);
        target.rvMsgType = Utils.findRequiredViewAsType(source, R.id.rv_msg_type, "field 'rvMsgType'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotificationSettingActivity target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbOpen = null;
        target.tbVoice = null;
        target.tbVibrate = null;
        target.llSet = null;
        target.llMsgType = null;
        target.rvMsgType = null;
    }
}
