/*
 * Keeps one process-wide MQTT client. register builds it from MessageModel's MQTT settings,
 * connects asynchronously and subscribes; unRegister disconnects it and drops the cached settings.
 * As the client's MqttCallback, the class turns each arriving message into an EventBus event and,
 * when allowed, a notification. register and unRegister are synchronized on the singleton, but
 * connect results and messages arrive on the MQTT library's threads, outside that lock.
 */
package com.quaralia.message.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.RuntimeUtil;
import com.quaralia.core.util.device.NotificationUtil;
import com.quaralia.message.model.MessageModel;
import com.quaralia.mqttshell.MqttConfig;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * MQTT消息推送：按MessageModel.getMqttConfig()连接并订阅本人消息主题；收到消息时发送事件4099（data含topic、message），
 * 推送提醒未关闭时弹出通知；断开时丢弃缓存的配置，下次连接按当前用户重新生成
 */
public class MessagePush implements MqttCallback {
    private static MessagePush instance;
    private MqttAsyncClient client;
    private Context context;

    public static synchronized MessagePush getInstance() {
        if (instance == null) {
            instance = new MessagePush();
        }
        return instance;
    }

    public synchronized void register(Context context, final SimpleCallBack<JsonObject> callBack) {
        // Only the application context is kept, because message callbacks use it later for
        // notifications.
        this.context = context.getApplicationContext();
        // An empty broker address triggers loading the message settings first.
        if (TextUtils.isEmpty(MessageModel.getInstance().getMessageConfig().mqttserveruri)) {
            MessageModel.getInstance().initConfig();
        }
        final MqttConfig config = MessageModel.getInstance().getMqttConfig();
        if (config == null) {
            Log.w("MessagePush", "消息推送未配置（message-mqtt-uri）或未登录");
            if (callBack != null) {
                callBack.onFailure(-1, "消息推送未配置", null);
            }
            return;
        }
        // A client that is already connected is reused and success is reported at once.
        if (client != null && client.isConnected()) {
            if (callBack != null) {
                callBack.onResponse(new JsonObject());
            }
            return;
        }
        // A leftover client that is not connected, for example after a lost connection, is forced
        // down and then closed. Each step's error is logged separately, so close is still tried.
        if (client != null) {
            try {
                client.disconnectForcibly();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            try {
                client.close();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            client = null;
        }
        try {
            // MemoryPersistence keeps in-flight message state in memory only, so that state does
            // not outlive the process.
            final MqttAsyncClient mqttClient = new MqttAsyncClient(config.serverUri, config.clientId, new MemoryPersistence());
            // The client is stored before connecting so that unRegister can close one that is
            // still connecting.
            client = mqttClient;
            mqttClient.setCallback(this);
            mqttClient.connect(config.getConnectOptions(), null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    try {
                        // Without a subscription model, the client stays connected without
                        // subscribing and success is still reported. subscribe is asynchronous, so
                        // only its synchronous errors reach onFailure.
                        if (config.subscibeModel != null) {
                            mqttClient.subscribe(config.subscibeModel.topics, config.subscibeModel.qos);
                        }
                        if (callBack != null) {
                            callBack.onResponse(new JsonObject());
                        }
                    } catch (MqttException e) {
                        onFailure(asyncActionToken, e);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e("MessagePush", "MQTT连接失败: " + config.serverUri, exception);
                    if (callBack != null) {
                        callBack.onFailure(-1, "消息推送连接失败:" + exception, null);
                    }
                }
            });
        } catch (MqttException e) {
            Log.e("MessagePush", "MQTT连接失败: " + config.serverUri, e);
            if (callBack != null) {
                callBack.onFailure(-1, "消息推送连接失败:" + e, null);
            }
        }
    }

    public synchronized void unRegister(SimpleCallBack<JsonObject> callBack) {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.close();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            client = null;
        }
        // This runs even when there is no client, and the callback always receives an empty
        // success object, even if closing threw.
        MessageModel.getInstance().setMqttConfig(null);
        if (callBack != null) {
            callBack.onResponse(new JsonObject());
        }
    }

    /**
     * Nothing reconnects here; the next register call finds the client disconnected and replaces
     * it.
     */
    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // Payload bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String text = new String(message.getPayload());
        Map<String, Object> data = new HashMap<>();
        data.put("topic", topic);
        data.put("message", text);
        EventBus.getDefault().post(new MessageEvent(4099, data));
        // A notification is shown unless the stored setting is exactly "0"; any other value,
        // including null, counts as on.
        if (context != null && !"0".equals(FrmDbUtil.getConfigValue(FrmConfigKeys.SET_Notification()))) {
            NotificationUtil notificationUtil = new NotificationUtil(context);
            notificationUtil.setTicker(text);
            notificationUtil.setText(text);
            notificationUtil.setIntent(RuntimeUtil.getLaunchAppIntent(context));
            notificationUtil.showNotify(1, "1");
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
