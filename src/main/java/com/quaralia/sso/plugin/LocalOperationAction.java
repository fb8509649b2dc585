/*
 * Plugin action that answers the getToken method, matched without regard to case, with the token
 * JSON saved in config parsed into a JsonObject; any other method goes to dataError.
 */
package com.quaralia.sso.plugin;

import android.content.Context;

import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.PluginAction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * 本地操作层
 */

public class LocalOperationAction extends PluginAction {

    public static final String GetToken = "getToken";

    private Gson gson;

    @Override
    public void invoke(Context context, Map<String, String> params, final SimpleCallBack<JsonObject> callBack) {
        if (gson == null) {
            gson = new Gson();
        }
        if (!checkNotNull(params, callBack)) {
            return;
        }

        String method = params.get("method");
        if (GetToken.equalsIgnoreCase(method)) {
            // A saved value that does not parse into a JSON object yields an empty JsonObject, not
            // a failure, and the finally block delivers whichever object resulted.
            String tokenString = FrmDbUtil.getConfigValue("key_userToken");
            JsonObject object = null;
            try {
                object = new JsonParser().parse(tokenString).getAsJsonObject();
            } catch (Exception e) {
                // 本地token无法解析时返回空对象
                object = new JsonObject();
            } finally {
                if (callBack != null) {
                    callBack.onResponse(object);
                }
            }
        } else {
            // method错误
            dataError(callBack);
        }
    }

}
