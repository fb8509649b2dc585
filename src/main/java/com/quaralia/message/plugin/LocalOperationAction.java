/*
 * Handles local requests by the method parameter, matched ignoring case. getLastMsg wraps the
 * cached list under infolist, getMsgWithTypeid returns that type's flags, and disconnectDb clears
 * the helper instance and answers with an empty object. Any other method, including a missing one,
 * goes to dataError and gets no onResponse.
 */
package com.quaralia.message.plugin;

import android.content.Context;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.message.db.MessageDbOpenHelper;
import com.quaralia.message.db.MessageDbUtil;
import com.quaralia.plugin.PluginAction;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 本地消息操作：最新消息缓存、某类型的置顶/提醒状态、关闭个人消息库
 */
public class LocalOperationAction extends PluginAction {

    @Override
    public void invoke(Context context, Map<String, String> params, SimpleCallBack<JsonObject> callBack) {
        if (!checkNotNull(params, callBack)) {
            return;
        }
        String method = params.get("method");
        JsonObject result = new JsonObject();
        if ("getLastMsg".equalsIgnoreCase(method)) {
            result.add("infolist", MessageDbUtil.getLastMsg());
        } else if ("getMsgWithTypeid".equalsIgnoreCase(method)) {
            result = MessageDbUtil.getMsgWithTypeid(params.get("typeid"));
        } else if ("disconnectDb".equalsIgnoreCase(method)) {
            MessageDbOpenHelper.cleanInstance();
        } else {
            dataError(callBack);
            return;
        }
        if (callBack != null) {
            callBack.onResponse(result);
        }
    }
}
