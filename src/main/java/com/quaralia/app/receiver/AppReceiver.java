/*
 * Reacts to phone-state and boot-completed broadcasts. On a phone-state change it registers the
 * contact plugin's provider, and if the incoming-call config value is "1", it reads the call state
 * and incoming number and forwards them to a ComingCallPresenter. That presenter is created on
 * first use and kept in the receiver. On boot, when the message plugin is enabled, it registers
 * the message provider and routes a registerMqttPush request to it. Providers are registered by
 * instantiating their class by name.
 */
package com.quaralia.app.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quaralia.app.presenter.ComingCallPresenter;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.receiver.FrmBroadcastReceiver;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.plugin.PluginProvider;
import com.quaralia.plugin.router.PluginRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局监听系统广播
 */
public class AppReceiver extends FrmBroadcastReceiver {

    /**
     * Created lazily and reused for later broadcasts handled by this same receiver instance.
     */
    private ComingCallPresenter presenter;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            //注册通讯录插件契约,用于处理来电
            registerProvider("contact", "com.quaralia.contact.plugin.ContactProvider");
            //电话状态的监听
            if ("1".equals(FrmDbUtil.getConfigValue(FrmConfigKeys.SET_ComingCall()))) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    int state = telephonyManager.getCallState();
                    // Defaults to an empty string when the intent has no extras. It can still be
                    // null if the extras lack the number key.
                    String number = "";
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        number = bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    }
                    if (presenter == null) {
                        presenter = new ComingCallPresenter(context);
                    }
                    presenter.onCallStateChanged(state, number);
                }
            }
        } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED) && CommonInfo.getInstance()
                .pluginEnable("message")) {
            //如果消息插件存在，则启动MQTT推送服务
            registerProvider("message", "com.quaralia.message.plugin.MessageProvider");
            Map<String, String> map = new HashMap<>(2);
            map.put("method", "registerMqttPush");
            // No callback is passed, so the outcome of the push registration is not observed here.
            PluginRouter.getInstance().route(context, "message.provider.serverOperation", map, null);
        }
    }

    /**
     * 通过类名注册插件契约
     */
    private void registerProvider(String pluginName, String providerName) {
        //通过类名找到插件的provider，并且注册到PluginRouter
        try {
            // Needs an accessible no-argument constructor. The three caught exceptions are only
            // printed, leaving the plugin unregistered while broadcast handling continues.
            PluginProvider pluginProvider = (PluginProvider) Class.forName(providerName).newInstance();
            PluginRouter.getInstance().registerProvider(pluginName, "provider", pluginProvider);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }
}
