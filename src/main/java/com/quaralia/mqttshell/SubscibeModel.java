package com.quaralia.mqttshell;

/**
 * Topics to subscribe to, each with its QoS (same index).
 */
public class SubscibeModel {
    public final String[] topics;
    public final int[] qos;

    public SubscibeModel(String[] topics, int[] qos) {
        this.topics = topics;
        this.qos = qos;
    }
}
