/*
 * Notification settings screen. A master switch, a sound switch and a vibrate switch are stored as
 * local config values "1" or "0". When the message plugin is enabled, there is also one reminder
 * switch per message type, loaded through NotificationSettingPresenter. Only "0" counts as off, so
 * a value that was never saved shows as on. One onCheckedChanged serves every switch: the three
 * fixed ones are matched by identity, and list rows are matched by an Integer tag holding their
 * position. isBinding stops row binding from being taken as a user toggle.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.INotificationSetting;
import com.quaralia.app.presenter.NotificationSettingPresenter;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.core.util.device.DensityUtil;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新消息通知：总开关（配置SET_Notification，"0"为关闭），声音、振动，以及各消息类型的提醒开关（消息插件）
 */
public class NotificationSettingActivity extends FrmBaseActivity implements INotificationSetting.IView,
        SwitchButton.OnCheckedChangeListener {

    /**
     * The master switch; its state also shows or hides llSet.
     */
    SwitchButton tbOpen;
    SwitchButton tbVoice;
    SwitchButton tbVibrate;
    View llSet;
    LinearLayout llMsgType;
    RecyclerView rvMsgType;

    private INotificationSetting.IPresenter presenter;
    /**
     * Rows shown by MsgTypeAdapter. showAllMsgType changes their contents in place.
     */
    private final List<Map<String, Object>> msgTypes = new ArrayList<>();
    /**
     * True only while onBindViewHolder sets a row's switch; onCheckedChanged ignores changes made
     * during that time.
     */
    private boolean isBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_notificationset_activity);
        // The presenter is created before initView because initView may call getAllMsgType.
        presenter = new NotificationSettingPresenter(this, pageControl);
        initView();
    }

    /**
     * The sound and vibrate keys are the master key plus a suffix, for example K becomes K_voice
     * and K_vibrate.
     */
    private static String voiceKey() {
        return FrmConfigKeys.SET_Notification() + "_voice";
    }

    private static String vibrateKey() {
        return FrmConfigKeys.SET_Notification() + "_vibrate";
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.set_notification));
        pageControl.setStatusBarFontIconDark(false);
        // Any stored value other than "0", including none at all, counts as on.
        boolean open = !"0".equals(FrmDbUtil.getConfigValue(FrmConfigKeys.SET_Notification()));
        tbOpen.setChecked(open);
        tbVoice.setChecked(!"0".equals(FrmDbUtil.getConfigValue(voiceKey())));
        tbVibrate.setChecked(!"0".equals(FrmDbUtil.getConfigValue(vibrateKey())));
        // The sound and vibrate block is hidden while notifications are off.
        llSet.setVisibility(open ? View.VISIBLE : View.GONE);
        // Listeners are attached only after the saved states are applied, so applying them writes
        // nothing back.
        tbOpen.setOnCheckedChangeListener(this);
        tbVoice.setOnCheckedChangeListener(this);
        tbVibrate.setOnCheckedChangeListener(this);
        rvMsgType.setLayoutManager(new LinearLayoutManager(this));
        rvMsgType.setAdapter(new MsgTypeAdapter());
        // Message-type switches are shown and loaded only when the "message" plugin is enabled.
        if (CommonInfo.getInstance().pluginEnable("message")) {
            llMsgType.setVisibility(View.VISIBLE);
            presenter.getAllMsgType();
        } else {
            llMsgType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isBinding) {
            return;
        }
        // Saved as "1" or "0" to match the reads above, which treat only "0" as off.
        String value = isChecked ? "1" : "0";
        if (view == tbOpen) {
            FrmDbUtil.setConfigValue(FrmConfigKeys.SET_Notification(), value);
            llSet.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        } else if (view == tbVoice) {
            FrmDbUtil.setConfigValue(voiceKey(), value);
        } else if (view == tbVibrate) {
            FrmDbUtil.setConfigValue(vibrateKey(), value);
        } else if (view.getTag() instanceof Integer) {
            // 开关打开为提醒，关闭为免打扰
            presenter.setNoDisturb(!isChecked, (Integer) view.getTag());
        }
    }

    @Override
    public void showAllMsgType(List<Map<String, Object>> list) {
        // Same guard as in the history list: when the same list comes back, clearing it would
        // empty the source before copying.
        if (list != msgTypes) {
            msgTypes.clear();
            if (list != null) {
                msgTypes.addAll(list);
            }
        }
        rvMsgType.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    public static void go(Context context) {
        context.startActivity(new Intent(context, NotificationSettingActivity.class));
    }

    /**
     * 消息类型行：类型名 + 提醒开关（isenable为1时打开）
     */
    private class MsgTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Rows are built in code: a horizontal LinearLayout holding a TextView with weight 1 and a
         * SwitchButton. onBindViewHolder relies on this child order, 0 then 1.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // 15dp of padding on the sides and half of that above and below. At density 2 that is
            // 30px and 15px.
            int padding = DensityUtil.dip2px(context, 15);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv = new TextView(context);
            row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            SwitchButton sb = new SwitchButton(context);
            // The activity is the listener, so row switches reach onCheckedChanged, which tells
            // them apart by their Integer tag.
            sb.setOnCheckedChangeListener(NotificationSettingActivity.this);
            row.addView(sb);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            Map<String, Object> type = msgTypes.get(position);
            Object name = type.get("typename");
            ((TextView) row.getChildAt(0)).setText(name == null ? "" : name.toString());
            SwitchButton sb = (SwitchButton) row.getChildAt(1);
            // Held true while the tag and checked state are set, so a recycled switch changing
            // state is not taken as a user toggle.
            isBinding = true;
            // The tag is the row position, which the presenter receives together with the
            // no-disturb value.
            sb.setTag(position);
            // An isenable of 1 checks the switch (reminders on); any other value leaves it
            // unchecked.
            sb.setChecked(StringUtil.parse2int(type.get("isenable")) == 1);
            isBinding = false;
        }

        @Override
        public int getItemCount() {
            return msgTypes.size();
        }
    }
}
