package com.weldenor.browser.push.entity;

/** The phone makers' own push channels. */
public enum PushPhoneType {
    XIAOMI, HUAWEI, OPPO, GCM
}
