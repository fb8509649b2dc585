/*
 * Methods a push backend supplies: init with a channel and result listener, registering per-maker
 * app id and secret, creating a notification channel, turning push on, reading the device id and
 * uninitialising.
 */
package com.weldenor.browser.push;

import android.content.Context;

import com.weldenor.browser.push.entity.PushPhoneType;
import com.weldenor.browser.push.listener.OnPushInitListener;
import com.weldenor.browser.push.listener.OnPushTurnStatusListener;

/** A push backend. */
public interface IPush {
    void init(Context context, String channelId, OnPushInitListener listener) throws Exception;

    void addPushPhoneIdAndSecret(PushPhoneType type, String appId, String appSecret) throws Exception;

    void createNotificationChannel(String channelId);

    void turnOnPush(OnPushTurnStatusListener listener);

    String getDeviceId();

    void unInit();
}
