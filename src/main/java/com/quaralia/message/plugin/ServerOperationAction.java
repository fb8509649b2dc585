/*
 * Plugin action that forwards a message-server call. The "method" parameter names the endpoint,
 * and the other parameters become its body. Two method names are handled by the MessagePush
 * singleton instead and never reach the server. On success the response is mirrored into the local
 * message cache through MessageDbUtil, keyed by the request's typeid, before the caller is
 * notified; failures pass straight through.
 */
package com.quaralia.message.plugin;

import android.content.Context;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.message.db.MessageDbUtil;
import com.quaralia.message.restapi.MessageApiCall;
import com.quaralia.plugin.PluginAction;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息服务端操作：方法名即接口名，其余参数作为params发送，返回custom交给调用方。
 * getLastMsg的结果存入本地缓存；置顶、免打扰、删除成功后同步本地缓存；
 * registerMqttPush / unRegisterMqttPush 连接、断开MQTT推送
 */
public class ServerOperationAction extends PluginAction {

    @Override
    public void invoke(Context context, Map<String, String> params, final SimpleCallBack<JsonObject> callBack) {
        if (!checkNotNull(params, callBack)) {
            return;
        }
        final String method = params.get("method");
        if (!checkNotNull(method, callBack)) {
            return;
        }
        // Matched ignoring case; the push singleton answers the callback itself.
        if ("registerMqttPush".equalsIgnoreCase(method)) {
            MessagePush.getInstance().register(context, callBack);
            return;
        } else if ("unRegisterMqttPush".equalsIgnoreCase(method)) {
            MessagePush.getInstance().unRegister(callBack);
            return;
        }
        // The copy leaves the caller's map unchanged and drops "method", so it goes only into the
        // URL path. onResponse still reads typeid from this copy.
        final Map<String, String> body = new HashMap<>(params);
        body.remove("method");
        new SimpleRequest(context, MessageApiCall.request(method, body), new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject data) {
                String typeid = body.get("typeid");
                // Cache updates run only on success, and all of them happen before the caller's
                // onResponse runs.
                if ("getLastMsg".equalsIgnoreCase(method)) {
                    // infolist must be a JSON array; a missing or differently typed field leaves
                    // the cache as it was.
                    if (data != null && data.get("infolist") instanceof JsonArray) {
                        MessageDbUtil.saveLastMsg(data.getAsJsonArray("infolist"));
                    }
                } else if ("setMsgTop".equalsIgnoreCase(method)) {
                    MessageDbUtil.update(typeid, "IsTop", body.get("istop"));
                } else if ("setMsgNoDisturb".equalsIgnoreCase(method)) {
                    // isnodisturb与isenable同值（0为免打扰）
                    MessageDbUtil.update(typeid, "IsNotify", body.get("isnodisturb"));
                } else if ("deleteMsgByTypeId".equalsIgnoreCase(method)) {
                    MessageDbUtil.deleteByTypeId(typeid);
                } else if ("setStatusByTypeid".equalsIgnoreCase(method)) {
                    MessageDbUtil.update(typeid, "Tips", "0");
                }
                if (callBack != null) {
                    callBack.onResponse(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorText, JsonObject data) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorText, data);
                }
            }
        }).call();
    }
}
