/*
 * Holds message push settings and builds an MQTT client configuration from them. The private
 * constructor loads the settings from FrmDbUtil when getInstance first creates the singleton.
 * getMqttConfig combines these settings with the current user's userguid and the device id into an
 * MqttConfig subscribed to a per-user topic, and caches the result. getMessageConfig never returns
 * null.
 */
package com.quaralia.message.model;

import android.text.TextUtils;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.core.util.common.RegularUtil;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.message.bean.MessageConfigBean;
import com.quaralia.mqttshell.MqttConfig;
import com.quaralia.mqttshell.SubscibeModel;

import java.util.UUID;

public class MessageModel {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile MessageModel messageModel;
    private MqttConfig mqttConfig;
    private MessageConfigBean messageConfigBean;

    public static MessageModel getInstance() {
        if (messageModel == null) {
            synchronized (MessageModel.class) {
                if (messageModel == null) {
                    messageModel = new MessageModel();
                }
            }
        }
        return messageModel;
    }

    public void initConfig() {
        MessageConfigBean bean = new MessageConfigBean();
        // Username and password are fixed strings, while the channel, REST URL and MQTT URI come
        // from the config store.
        bean.username = "YOUR_MQTT_USERNAME";
        bean.password = "YOUR_MQTT_PASSWORD";

        bean.channelid = FrmDbUtil.getConfigValue("message-channel-id");
        bean.messageresturl = FrmDbUtil.getConfigValue("message-rest-url");
        bean.mqttserveruri = FrmDbUtil.getConfigValue("message-mqtt-uri");
        setMessageConfig(bean);
    }

    /**
     * The full topic is this prefix plus the userguid; for example, userguid "abc" gives
     * "topic-common-message-abc".
     */
    public static final String TOPIC_MESSAGE = "topic-common-message-";

    public MqttConfig getMqttConfig() {
        // A config is rebuilt when none is cached or when no user is logged in. Once built while
        // logged in, the cached object is returned as is until setMqttConfig replaces it. An early
        // null return leaves any previously cached value in place.
        if (mqttConfig == null || !CommonInfo.getInstance().isLogin()) {
            if (messageConfigBean == null) {
                return null;
            }
            String clientId = getClientId();
            if (TextUtils.isEmpty(clientId)) {
                return null;
            }
            String mqttServerUri = messageConfigBean.mqttserveruri;
            if (!RegularUtil.isMqttUri(mqttServerUri)) {
                //没有启用消息功能
                return null;
            }
            String userguid = CommonInfo.getInstance().getUserInfo().optString("userguid");
            if (TextUtils.isEmpty(userguid)) {
                return null;
            }
            String userName = messageConfigBean.username;
            String password = messageConfigBean.password;
            String topic_message = TOPIC_MESSAGE + userguid;
            String[] messageTopic = {topic_message};
            // QoS 1 means at-least-once delivery for the single topic; this array lines up index
            // for index with messageTopic.
            int[] messageQos = {1};
            mqttConfig = new MqttConfig(mqttServerUri, clientId, userName, password);
            // MQTT logs go to an "mqtt/" subfolder of the app log folder.
            mqttConfig.setLogPath(FileSavePath.getLogFolder() + "mqtt/");
            mqttConfig.setDubug(true);
            SubscibeModel subscibeModel = new SubscibeModel(messageTopic, messageQos);
            mqttConfig.setSubscibeModel(subscibeModel);
        }
        return mqttConfig;
    }

    public void setMqttConfig(MqttConfig mqttConfig) {
        this.mqttConfig = mqttConfig;
    }

    public void setMessageConfig(MessageConfigBean messageConfigBean) {
        this.messageConfigBean = messageConfigBean;
    }

    public MessageConfigBean getMessageConfig() {
        if (messageConfigBean == null) {
            // Empty strings let callers read every field without null checks.
            messageConfigBean = new MessageConfigBean();
            messageConfigBean.channelid = "";
            messageConfigBean.messageresturl = "";
            messageConfigBean.mqttserveruri = "";
            messageConfigBean.password = "";
            messageConfigBean.username = "";
        }
        return messageConfigBean;
    }

    private MessageModel() {
        // Loading the config here means the singleton has settings as soon as it exists.
        initConfig();
    }

    private String getClientId() {
        String userguid = CommonInfo.getInstance().getUserInfo().optString("userguid");
        if (TextUtils.isEmpty(userguid)) {
            return null;
        }
        String deviceId = DeviceUtil.getDeviceId(AppUtil.getApplication());
        if (TextUtils.isEmpty(deviceId)) {
            // Without a device id a random UUID is used, so the client id changes on every
            // rebuild. A result looks like "<userguid>_<deviceId>".
            deviceId = UUID.randomUUID().toString();
        }
        return userguid + "_" + deviceId;
    }
}
