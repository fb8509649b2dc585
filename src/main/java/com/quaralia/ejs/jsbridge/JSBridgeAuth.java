/*
 * Acts as a per-page gate in front of JSBridge.callJava and decides whether a page URL may use
 * restricted APIs. Once unRegister runs, the gate stays closed, since nothing sets the flag back.
 */
package com.quaralia.ejs.jsbridge;

import android.net.Uri;
import android.text.TextUtils;

import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.view.IEJSFragment;

/**
 * 页面调用原生的入口（每个页面一个），页面销毁后不再分发调用；
 * 受限API只对本地页面和平台服务所在主机的页面开放。
 */
public class JSBridgeAuth {
    private boolean registered = true;

    public String callJava(IEJSFragment fragment, String message) {
        if (!registered) {
            return "";
        }
        return JSBridge.callJava(fragment, message);
    }

    /**
     * @return true 表示受限API不可调用
     */
    public boolean isAuthEnable(EJSBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.pageUrl)) {
            return true;
        }
        if (bean.pageUrl.startsWith("file://")) {
            return false;
        }
        // Any other page is restricted unless its host equals the platform REST URL's host,
        // ignoring case. A URL without a host is always restricted.
        String host = Uri.parse(bean.pageUrl).getHost();
        String platformHost = Uri.parse(String.valueOf(CommonInfo.getInstance().getPlatformRestUrl())).getHost();
        return host == null || !host.equalsIgnoreCase(platformHost);
    }

    public void unRegister() {
        registered = false;
    }
}
