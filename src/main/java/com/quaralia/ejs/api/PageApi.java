/*
 * Bridge module "page": switches the fragment's pull-to-refresh on or off and tints it. It also
 * stops the spinning indicator once the page has handled the refresh reported through
 * OnSwipeRefresh.
 */
package com.quaralia.ejs.api;

import android.graphics.Color;
import android.text.TextUtils;

import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.IEJSFragment;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * 页面相关的API：下拉刷新（刷新时发出 OnSwipeRefresh 事件）
 */
public class PageApi implements IBridgeImpl {
    public static String RegisterName = "page";

    /**
     * 开启或关闭下拉刷新：isEnable 1/0，可选 color（如 "#4380e6"）
     */
    public static void setSwipeRefreshEnable(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        // Only the exact string "1" enables refresh; a missing key also enables it, but "true" or
        // a numeric 0 disables it.
        webLoader.setSwipeRefreshEnable("1".equals(param.optString("isEnable", "1")));
        String color = param.optString("color");
        if (!TextUtils.isEmpty(color)) {
            try {
                // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on anything
                // else. The exception is swallowed, so the call still reports success.
                webLoader.setSwipeRefreshColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                // 颜色格式无效时保持原有颜色
            }
        }
        callback.applySuccess();
    }

    /**
     * 结束下拉刷新动画
     */
    public static void stopSwipeRefresh(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        webLoader.setSwipeRefreshing(false);
        callback.applySuccess();
    }
}
