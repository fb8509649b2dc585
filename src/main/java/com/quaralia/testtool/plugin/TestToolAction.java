/*
 * Dispatches on the "method" parameter to switch the test tool on or off, report its state, or
 * store a callback for close events. The open state persists as "1" or "0" in a config value, and
 * closeCallBack is static, so every instance shares it until it is replaced.
 */
package com.quaralia.testtool.plugin;

import android.content.Context;
import android.content.Intent;

import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.PluginAction;
import com.quaralia.testtool.view.EpointTestLogActivity;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 测试工具开关：openTestTool（打开日志查看页）、closeTestTool、getIsOpenTestTool、
 * setCloseCallBack（工具关闭时回调）
 */
public class TestToolAction extends PluginAction {
    private static final String KEY_OPEN = "testtool_isopen";
    private static SimpleCallBack<JsonObject> closeCallBack;

    @Override
    public void invoke(Context context, Map<String, String> params, SimpleCallBack<JsonObject> callBack) {
        if (!checkNotNull(params, callBack)) {
            return;
        }
        String method = params.get("method");
        JsonObject result = new JsonObject();
        if ("openTestTool".equals(method)) {
            FrmDbUtil.setConfigValue(KEY_OPEN, "1");
            Intent intent = new Intent(context, EpointTestLogActivity.class);
            // NEW_TASK is needed because the given context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            result.addProperty("isOpen", 1);
        } else if ("closeTestTool".equals(method)) {
            FrmDbUtil.setConfigValue(KEY_OPEN, "0");
            result.addProperty("isOpen", 0);
            if (closeCallBack != null) {
                // The stored close callback is notified with an empty object before the caller
                // receives its own result.
                closeCallBack.onResponse(new JsonObject());
            }
        } else if ("getIsOpenTestTool".equals(method)) {
            // Any stored value other than "1", including none, reports 0.
            result.addProperty("isOpenTestTool", "1".equals(FrmDbUtil.getConfigValue(KEY_OPEN)) ? 1 : 0);
        } else if ("setCloseCallBack".equals(method)) {
            // Keeps this callback for later close events and sends it no immediate response.
            closeCallBack = callBack;
            return;
        } else {
            // Unknown or missing method names go to dataError and produce no result.
            dataError(callBack);
            return;
        }
        if (callBack != null) {
            callBack.onResponse(result);
        }
    }
}
