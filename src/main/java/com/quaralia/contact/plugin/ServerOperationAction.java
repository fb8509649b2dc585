/*
 * Sends the contact-service call named by "method" through SimpleRequest, with the remaining
 * parameters as its JSON body, and returns the answer's "custom" part to the caller.
 * updatePersonalPhoto and synOrganization wrap the caller's callback in Saving, so their local
 * side effects finish before the caller sees the answer. Failures skip those side effects and pass
 * straight through.
 */
package com.quaralia.contact.plugin;

import android.content.Context;
import android.util.Base64;

import com.quaralia.contact.db.ContactDbUtil;
import com.quaralia.contact.restapi.ContactApiCall;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.DateUtil;
import com.quaralia.plugin.PluginAction;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 通讯录服务端操作：方法名即接口名，其余参数作为params发送，返回custom原样交给调用方。
 * synOrganization把返回的部门/人员/二级部门写入本地库；updatePersonalPhoto把picpath文件以base64放入piccontent发送，成功后把新的photourl存入用户信息
 */
public class ServerOperationAction extends PluginAction {

    @Override
    public void invoke(Context context, Map<String, String> params, final SimpleCallBack<JsonObject> callBack) {
        if (!checkNotNull(params, callBack)) {
            return;
        }
        String method = params.get("method");
        if (!checkNotNull(method, callBack)) {
            return;
        }
        // Works on a copy so the caller's map is untouched. "method" is removed because it becomes
        // the URL path, not a parameter.
        Map<String, String> body = new HashMap<>(params);
        body.remove("method");
        SimpleCallBack<JsonObject> target = callBack;
        if ("updatePersonalPhoto".equalsIgnoreCase(method)) {
            try {
                // picpath is replaced by the file's Base64 text under piccontent. If the read
                // fails, the caller gets code -1 and no request is sent.
                body.put("piccontent", readBase64(body.remove("picpath")));
            } catch (IOException e) {
                if (callBack != null) {
                    callBack.onFailure(-1, "图片读取失败", null);
                }
                return;
            }
            target = new Saving(callBack) {
                @Override
                void save(JsonObject data) {
                    if (data != null && data.has("photourl")) {
                        // Updates the stored user info in place and writes it back as a whole JSON
                        // string, so other fields are kept.
                        JSONObject userInfo = CommonInfo.getInstance().getUserInfo();
                        try {
                            userInfo.put("photourl", data.get("photourl").getAsString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        CommonInfo.getInstance().setUserInfo(userInfo.toString());
                    }
                }
            };
        } else if ("synOrganization".equalsIgnoreCase(method)) {
            // Missing or non-array lists reach saveOrganization as null, which leaves that table
            // empty. The last sync time is recorded only after the save returns.
            target = new Saving(callBack) {
                @Override
                void save(JsonObject data) {
                    ContactDbUtil.saveOrganization(getArray(data, "oulist"), getArray(data, "userlist"), getArray(data, "secondoulist"));
                    FrmDbUtil.setConfigValue(FrmConfigKeys.USER_LastSynTime, DateUtil.getCurrentTime());
                }
            };
        }
        // ContactApiCall.request may return null; SimpleRequest.call then reports failure with
        // code 0 and empty text.
        new SimpleRequest(context, ContactApiCall.request(method, body), target).call();
    }

    /**
     * Stores what a successful answer brings (save), then hands the answer on to the caller's callback.
     */
    private abstract static class Saving implements SimpleCallBack<JsonObject> {
        /**
         * May be null; both callbacks then do nothing beyond save().
         */
        private final SimpleCallBack<JsonObject> callBack;

        Saving(SimpleCallBack<JsonObject> callBack) {
            this.callBack = callBack;
        }

        abstract void save(JsonObject data);

        @Override
        public void onResponse(JsonObject data) {
            // save() runs first, so local state is already updated when the caller's onResponse
            // runs. If save throws, the caller is not told.
            save(data);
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
    }

    private static JsonArray getArray(JsonObject data, String key) {
        // Returns null unless the key holds a JSON array; an absent key gives null from get(),
        // which fails the instanceof test.
        return data != null && data.get(key) instanceof JsonArray ? data.getAsJsonArray(key) : null;
    }

    /**
     * A null path becomes File(""), whose opening throws FileNotFoundException, an IOException.
     */
    private static String readBase64(String path) throws IOException {
        File file = new File(path == null ? "" : path);
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int off = 0;
            while (off < bytes.length) {
                // Reads in a loop because read may return fewer bytes than asked for; it stops at
                // end of stream.
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } finally {
            in.close();
        }
        // NO_WRAP keeps the Base64 text on one line, with no newlines inside the form field.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
