/*
 * Plugin action that SM2-encrypts a "plaintext" parameter and answers {"result": cipher hex}.
 * Checks run in order: the map is present, the method equals encryptSM2 ignoring case, and
 * plaintext is non-empty. The first check that fails reports DATA_ERROR, so encryption runs only
 * on input that passed them all.
 */
package com.quaralia.sm.plugin;

import android.content.Context;

import com.google.gson.JsonObject;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.PluginAction;
import com.quaralia.sm.SM2;

import java.util.Map;

/**
 * method "encryptSM2": plaintext → {"result": SM2 cipher text}.
 */
public class OperationAction extends PluginAction {
    public static final String EncryptSM2 = "encryptSM2";

    @Override
    public void invoke(Context context, Map<String, String> params, SimpleCallBack<JsonObject> callBack) {
        if (!checkNotNull(params, callBack)) {
            return;
        }
        if (!EncryptSM2.equalsIgnoreCase(params.get("method"))) {
            dataError(callBack);
            return;
        }
        String plaintext = params.get("plaintext");
        if (!checkNotNull(plaintext, callBack)) {
            return;
        }
        String result;
        try {
            result = SM2.encryptSM2(plaintext);
        } catch (Exception e) {
            // Encryption errors use the same DATA_ERROR code, with the exception's message as the
            // text.
            if (callBack != null) {
                callBack.onFailure(DATA_ERROR, e.getMessage(), null);
            }
            return;
        }
        if (callBack != null) {
            JsonObject object = new JsonObject();
            object.addProperty("result", result);
            callBack.onResponse(object);
        }
    }
}
