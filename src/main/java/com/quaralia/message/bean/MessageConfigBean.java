package com.quaralia.message.bean;

/**
 * Message service settings: MQTT broker and credentials, message REST address, push channel.
 */
public class MessageConfigBean {
    public String username;
    public String password;
    public String channelid;
    public String messageresturl;
    public String mqttserveruri;
}
