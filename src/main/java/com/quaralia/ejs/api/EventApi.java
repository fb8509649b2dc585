/*
 * Bridge module "event": maps an event name chosen by the page to the calling port in
 * WebloaderControl's port table. AutoCallbackEvent reads that table when the native event fires,
 * and can answer the same port many times.
 */
package com.quaralia.ejs.api;

import android.text.TextUtils;

import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.IEJSFragment;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * 事件相关的API：页面登记原生事件（OnClickBack、OnPageResume、OnNetChanged等），
 * 事件发生时经本次调用的端口回调页面
 */
public class EventApi implements IBridgeImpl {
    public static String RegisterName = "event";

    /**
     * 注册事件，参数 key 为事件名；不立即应答，事件发生时应答
     */
    public static void registerEvent(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        String key = param.optString("key");
        if (TextUtils.isEmpty(key)) {
            callback.applyFail("key不能为空");
            return;
        }
        // Registering the same key again replaces the earlier port, so only the latest caller
        // receives that event.
        webLoader.getWebloaderControl().addPort(key, callback.getPort());
    }

    /**
     * 注销事件
     */
    public static void unRegisterEvent(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        // Removing a key that is not registered does nothing, and the call still reports success.
        webLoader.getWebloaderControl().removePort(param.optString("key"));
        callback.applySuccess();
    }
}
