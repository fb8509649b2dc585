/*
 * Loads every message type with its settings from the message server provider and switches
 * notifications per type by list position. The list object is created once and only refilled, so
 * the reference returned by getAllMsgType stays valid across requests. setNoDisturb indexes into
 * that list, so it works only after requestAllMsgType has succeeded and while the positions still
 * match.
 */
package com.quaralia.app.model;

import android.content.Context;

import com.quaralia.app.impl.INotificationSetting;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息通知设置Model
 */
public class NotificationSettingModel implements INotificationSetting.IModel {
    private Context context;
    /**
     * Each map is one type as parsed from "infolist"; the code reads "typeid" and writes
     * "isenable".
     */
    private List<Map<String, Object>> allMsgType = new ArrayList<>();

    public NotificationSettingModel(Context context) {
        this.context = context;
    }

    @Override
    public List<Map<String, Object>> getAllMsgType() {
        return allMsgType;
    }

    /**
     * 请求所有的消息类型设置
     */
    @Override
    public void requestAllMsgType(SimpleCallBack callback) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("method", "getAllMsgType");
        PluginRouter.getInstance().route(context, "message.provider.serverOperation", parameters, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject assign) {
                // If "infolist" is missing, getAsJsonArray returns null and Gson then returns
                // null, which leads to the -1 failure below with the old list kept.
                List<Map<String, Object>> temp = new Gson().fromJson(assign.getAsJsonArray("infolist"), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                if (temp != null) {
                    // The list is cleared only after a successful parse, so a bad response does
                    // not empty it.
                    allMsgType.clear();
                    allMsgType.addAll(temp);
                    if (callback != null) {
                        callback.onResponse(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(-1, "", null);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg, JsonObject assign) {
                if (callback != null) {
                    callback.onFailure(errorNo, errorMsg, assign);
                }
            }
        });
    }

    /**
     * 设置消息是否准备接收通知
     */
    @Override
    public void setNoDisturb(final Boolean isNoDisturb, final int postion, SimpleCallBack callBack) {
        // Uses the isenable encoding: muting sends and stores 0, enabling sends and stores 1.
        int isNow = isNoDisturb ? 0 : 1;
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("method", "setMsgNoDisturb");
        // An out-of-range postion throws IndexOutOfBoundsException before any request is sent.
        requestParams.put("typeid", String.valueOf(allMsgType.get(postion).get("typeid")));
        requestParams.put("isnodisturb", "" + isNow);
        final int finalIsNow = isNow;
        PluginRouter.getInstance().route(context, "message.provider.serverOperation", requestParams, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject index) {
                // The entry is changed in place only after success, and it stores an Integer even
                // where the parsed value was another Number type.
                allMsgType.get(postion).put("isenable", finalIsNow);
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
