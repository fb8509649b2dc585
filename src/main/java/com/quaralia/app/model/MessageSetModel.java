/*
 * Keeps the top and do-not-disturb state of one message type, named by the "typeid" intent extra,
 * and sends that type's actions through PluginRouter to the message provider. The two read methods
 * fill two int fields from either the local or the server operation. The setters change a field
 * only after the server call succeeds, so the getters show the last confirmed value. On success
 * callers get null and must read the getters afterwards; before any read both fields are 0.
 */
package com.quaralia.app.model;

import android.content.Context;
import android.content.Intent;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMessageSet;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人消息设置Model
 */

public class MessageSetModel implements IMessageSet.IModel {

    private Context context;
    private String typeId;

    /**
     * 1 means pinned; filled from "istop" by either read method, or set by setTopOrNot.
     */
    private int isTopLocal;
    /**
     * Holds the "isenable" value, so 0 means do-not-disturb is on, which matches what setNoDisturb
     * stores.
     */
    private int isNoDisturbLocal;

    @Override
    public int getIsTopLocal() {
        return isTopLocal;
    }

    @Override
    public int getIsNoDisturbLocal() {
        return isNoDisturbLocal;
    }

    public MessageSetModel(Context context, Intent intent) {
        this.context = context;
        // getStringExtra gives null when the extra is absent, and every request then carries a
        // null typeid.
        typeId = intent.getStringExtra("typeid");
    }

    @Override
    public void ignoreAll(SimpleCallBack callBack) {
        Map<String, String> parameters = new HashMap<>();
        // Status "1" is applied to the whole type. The callback is passed straight through, so it
        // receives the provider's raw response rather than null.
        parameters.put("method", "setStatusByTypeid");
        parameters.put("typeid", typeId);
        parameters.put("status", "1");
        PluginRouter.getInstance().route(context, "message.provider.serverOperation", parameters, callBack);
    }

    /**
     * 从本地获取消息信息数据（用来获取消息置顶、免打扰居于内存的数据）
     *
     * @param callBack
     */
    @Override
    public void getMessageInfoFromLocal(SimpleCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("method", "getMsgWithTypeid");
        requestParams.put("typeid", this.typeId);
        // Both fields are replaced together from the stored message; the caller's callback only
        // learns of success, not the values.
        PluginRouter.getInstance().route(context, "message.provider.localOperation", requestParams, new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject index) {
                isTopLocal = index.get("istop").getAsInt();
                isNoDisturbLocal = index.get("isenable").getAsInt();
                if (callBack != null) {
                    callBack.onResponse(null);
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg, JsonObject assign) {
                if (callBack != null) {
                    callBack.onFailure(errorNo, errorMsg, assign);
                }
            }
        });
    }

    @Override
    public void getMessageInfoFromServer(SimpleCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("method", "getEnableAndTop");
        requestParams.put("typeid", this.typeId);
        PluginRouter.getInstance().route(context, "message.provider.serverOperation", requestParams, new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject index) {
                // A null body counts as an error and goes through this callback's own onFailure,
                // so the caller gets errorNo 0 and the status_data_error text.
                if (index != null) {
                    isTopLocal = index.get("istop").getAsInt();
                    isNoDisturbLocal = index.get("isenable").getAsInt();
                    if (callBack != null) {
                        callBack.onResponse(null);
                    }
                } else {
                    onFailure(0, context.getString(R.string.status_data_error), null);
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg, JsonObject assign) {
                if (callBack != null) {
                    callBack.onFailure(errorNo, errorMsg, assign);
                }
            }
        });
    }


    @Override
    public void setTopOrNot(boolean isTop, SimpleCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("method", "setMsgTop");
        requestParams.put("typeid", this.typeId);
        // Sends "1" for true and "0" for false.
        requestParams.put("istop", isTop ? 1 + "" : "0");
        PluginRouter.getInstance().route(context, "message.provider.serverOperation", requestParams, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject index) {
                // Set from the request argument, not from the response, and only on success; a
                // failed call leaves the old value.
                isTopLocal = isTop ? 1 : 0;
                if (callBack != null) {
                    callBack.onResponse(null);
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg, JsonObject assign) {
                if (callBack != null) {
                    callBack.onFailure(errorNo, errorMsg, assign);
                }
            }
        });
    }

    @Override
    public void delete(SimpleCallBack callback) {
        Map<String, String> parameters = new HashMap<>();
        // The callback gets the provider response directly, and this model's fields are left
        // unchanged.
        parameters.put("method", "deleteMsgByTypeId");
        parameters.put("typeid", typeId);
        PluginRouter.getInstance().route(context, "message.provider.serverOperation", parameters, callback);
    }

    @Override
    public void setNoDisturb(Boolean isNoDisturb, SimpleCallBack callBack) {
        // Muting (true) sends and stores 0 and enabling sends 1, so isNoDisturbLocal keeps the
        // isenable meaning. A null Boolean throws NullPointerException when it is unboxed here.
        int isNow = isNoDisturb ? 0 : 1;
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("method", "setMsgNoDisturb");
        requestParams.put("typeid", this.typeId);
        requestParams.put("isnodisturb", "" + isNow);
        PluginRouter.getInstance().route(context, "message.provider.serverOperation", requestParams, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject index) {
                isNoDisturbLocal = isNow;
                if (callBack != null) {
                    callBack.onResponse(null);
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg, JsonObject assign) {
                if (callBack != null) {
                    callBack.onFailure(errorNo, errorMsg, assign);
                }
            }
        });
    }
}
