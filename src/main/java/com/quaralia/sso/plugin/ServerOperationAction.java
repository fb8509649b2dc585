/*
 * Plugin action that maps the method parameter, matched without regard to case, onto SsoModel:
 * getToken, refreshToken, cancelToken and refreshAuthCode, with other methods sent to dataError.
 * It reads its options from the params map and passes the caller's callback straight to SsoModel,
 * which reports the result.
 */
package com.quaralia.sso.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.PluginAction;
import com.quaralia.sso.model.SsoModel;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 业务层面处理
 */

public class ServerOperationAction extends PluginAction {
    public static final String GetToken = "getToken";
    public static final String RefreshToken = "refreshToken";
    public static final String CancelToken = "cancelToken";
    public static final String RefreshAuthCode = "refreshAuthCode";

    @Override
    public void invoke(Context context, Map<String, String> params, final SimpleCallBack<JsonObject> callBack) {
        if (!checkNotNull(params, callBack)) {
            return;
        }

        String method = params.get("method");
        String loginId = params.get("loginid");
        String password = params.get("password");
        String isForce = params.get("isforce");
        String isAutoLogout = params.get("isautologout");
        String encryptType = params.get("encrypttype");

        if (GetToken.equalsIgnoreCase(method)) {
            if (!checkNotNull(loginId, callBack)) {
                return;
            }
            if (!checkNotNull(password, callBack)) {
                return;
            }
            // The named keys are removed from the caller's map so the rest, such as isforce or any
            // custom keys, can be stored as extra params and sent with token requests.
            params.remove("loginid");
            params.remove("password");
            params.remove("method");
            params.remove("encrypttype");
            // An empty remainder leaves extra params from an earlier call in place.
            if (!params.isEmpty()) {
                SsoModel.getInstance().setExtraParams(params);
            }
            SsoModel.getInstance().getToken(context, loginId, password, encryptType, callBack);
        } else if (RefreshToken.equalsIgnoreCase(method)) {
            // Auto-logout defaults to true and is turned off only by the exact string "0".
            boolean isAutoLogoutBoolean = true;
            if (!TextUtils.isEmpty(isAutoLogout) && TextUtils.equals(isAutoLogout, "0")) {
                isAutoLogoutBoolean = false;
            }
            // isforce "1" refreshes at once; any other value, null included, refreshes only when
            // isExpires reports the token expired.
            if (TextUtils.equals(isForce, "1")) {
                SsoModel.getInstance().refreshToken(context, isAutoLogoutBoolean, callBack);
            } else {
                SsoModel.getInstance().refreshTokenIfExpires(context, isAutoLogoutBoolean, callBack);
            }
        } else if (CancelToken.equalsIgnoreCase(method)) {
            SsoModel.getInstance().cancelAuthorize(context, callBack);
        } else if (RefreshAuthCode.equalsIgnoreCase(method)) {
            SsoModel.getInstance().getAuthCode(context, callBack);
        } else {
            // method错误
            dataError(callBack);
        }
    }
}
