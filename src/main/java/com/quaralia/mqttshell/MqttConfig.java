package com.quaralia.mqttshell;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

/**
 * Settings of an MQTT (Eclipse Paho) connection: broker, client id, credentials, subscriptions and the
 * client's log folder.
 */
public class MqttConfig {
    public final String serverUri;
    public final String clientId;
    public final String userName;
    public final String password;
    public String logPath;
    public boolean debug;
    public SubscibeModel subscibeModel;

    public MqttConfig(String serverUri, String clientId, String userName, String password) {
        this.serverUri = serverUri;
        this.clientId = clientId;
        this.userName = userName;
        this.password = password;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    /**
     * Write the client's log (to logPath).
     */
    public void setDubug(boolean debug) {
        this.debug = debug;
    }

    public void setSubscibeModel(SubscibeModel subscibeModel) {
        this.subscibeModel = subscibeModel;
    }

    /**
     * Paho connect options for these settings: credentials, clean session off (QoS 1 messages wait for
     * the client), automatic reconnect.
     */
    public MqttConnectOptions getConnectOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setServerURIs(new String[]{serverUri});
        options.setUserName(userName);
        options.setPassword(password == null ? new char[0] : password.toCharArray());
        options.setCleanSession(false);
        options.setAutomaticReconnect(true);
        return options;
    }
}
