/*
 * Drives the login sequence: token, user info, IM login, platform user check, and role lookup.
 * Each of the first three steps is routed to a plugin, and when that plugin is disabled the step
 * reports success with null, so callers can chain the steps without branching. checkEMP and
 * gxhGetRoleType send REST requests with automatic token refresh turned off and turn certain
 * responses into failures. The last login id is read once when the model is built and is reset by
 * clearLoginInfo.
 */
package com.quaralia.app.model;

import android.content.Context;

import com.quaralia.app.R;
import com.quaralia.app.db.ModuleDbOpenHelper;
import com.quaralia.app.impl.ILogin;
import com.quaralia.app.restapi.EmpApiCall;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.gxfgy.restapi.GxApiCall;
import com.quaralia.gxfgy.util.GXRoleTypeUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LoginModel implements ILogin.IModel {
    private String imPluginName;
    /**
     * Read once from the stored user info when the model is built; optString yields an empty
     * string if the key is missing.
     */
    private String lastLoginId = CommonInfo.getInstance().getUserInfo().optString("loginid");

    public LoginModel() {
        // qim wins when both IM plugins are enabled; when neither is enabled the field stays null
        // and loginIM skips the IM login.
        if (CommonInfo.getInstance().pluginEnable("qim")) {
            imPluginName = "qim";
        } else if (CommonInfo.getInstance().pluginEnable("ccim")) {
            imPluginName = "ccim";
        }
    }

    @Override
    public String getLastLoginId() {
        return lastLoginId;
    }

    @Override
    public void clearLoginInfo() {
        CommonInfo.getInstance().setUserInfo(null);
        CommonInfo.getInstance().clearToken();
        // After this call, getLastLoginId returns an empty string.
        lastLoginId = "";
    }


    @Override
    public void requestToken(Context context, String loginid, String password, Map<String, String> loginParams, SimpleCallBack<JsonObject> token) {
        if (CommonInfo.getInstance().pluginEnable("sso")) {
            Map<String, String> map = new HashMap<>();
            // The extra parameters are copied first, so loginid, password and method overwrite any
            // entries with the same keys.
            if (loginParams != null) {
                map.putAll(loginParams);
            }
            map.put("loginid", loginid);
            map.put("password", password);
            map.put("method", "getToken");
            PluginRouter.getInstance().route(context, "sso.provider.serverOperation", map, token);
        } else {
            if (token != null) {
                // Without the sso plugin no token is requested, and the caller gets an immediate
                // success.
                token.onResponse(null);
            }
        }
    }

    @Override
    public void requestUserInfo(Context context, SimpleCallBack<JsonObject> userInfo) {
        if (CommonInfo.getInstance().pluginEnable("contact")) {
            Map<String, String> temMap = new HashMap<>();
            temMap.put("method", "getUserInfo");
            PluginRouter.getInstance().route(context, "contact.provider.serverOperation", temMap, userInfo);
        } else {
            if (userInfo != null) {
                userInfo.onResponse(null);
            }
        }
    }

    @Override
    public void loginIM(Context context, String loginid, String password, SimpleCallBack<JsonObject> loginIm) {
        if (imPluginName != null) {
            HashMap<String, String> imParams = new HashMap<>();
            imParams.put("method", "login");
            imParams.put("loginid", loginid);
            imParams.put("password", password);
            // This route passes the plugin name, provider and operation separately, unlike the
            // single-path routes above.
            PluginRouter.getInstance().route(context, imPluginName, "provider", "serverOperation", imParams, loginIm);
        } else {
            if (loginIm != null) {
                loginIm.onResponse(null);
            }
        }
    }

    @Override
    public void checkEMP(Context context, final String api, final String error, final String loginid, final SimpleCallBack checkEMP) {
        Call<ResponseBody> call1 = EmpApiCall.checkUser(api, error, loginid);
        // A null request is treated as a passed check.
        if (call1 == null) {
            checkEMP.onResponse(null);
        } else {
            new SimpleRequest(context, call1, new SimpleCallBack<JsonObject>() {

                @Override
                public void onResponse(JsonObject jsonObject) {
                    if (checkEMP != null) {

                        int code = jsonObject.get("code").getAsInt();
                        String desc = jsonObject.get("desc").getAsString();
                        String version;
                        // An absent or non-primitive version becomes "0". The version is saved
                        // both in memory and in the config store before the code is checked, so
                        // failed checks also update it.
                        if (jsonObject.has("version") && jsonObject.get("version") instanceof JsonPrimitive) {
                            version = jsonObject.get("version").getAsString();
                        } else {
                            version = "0";
                        }
                        CommonInfo.getInstance().setPlatformVersion(version);
                        FrmDbUtil.setConfigValue("key_PlatformVersion", version);

                        // 1001、1002、1003 按校验失败处理
                        if (code == 1001 || code == 1002 || code == 1003) {
                            // For example, code 1002 reaches onFailure with desc as its message,
                            // while any other code, including 0, reaches onResponse.
                            checkEMP.onFailure(code, desc, jsonObject);
                        } else {
                            checkEMP.onResponse(jsonObject);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject jsonObject) {
                    if (checkEMP != null) {
                        checkEMP.onFailure(errorCode, errorMsg, jsonObject);
                    }
                }
            }).setAutoRefreshToken(false).call();
        }
    }

    @Override
    public void cleanPersonDb() {
        // The instance is cleaned first, then the message plugin is told to disconnect its
        // database; a null callback means no result comes back.
        ModuleDbOpenHelper.cleanInstance();

        if (CommonInfo.getInstance().pluginEnable("message")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("method", "disconnectDb");

            PluginRouter.getInstance().route(AppUtil.getApplication(), "message.provider.localOperation", params, null);
        }
    }

    @Override
    public void checkRestfulApiVersion() {

    }

    /**
     * 获取用户角色权限
     */
    @Override
    public void gxhGetRoleType(Context context, SimpleCallBack<JsonObject> callBack) {
        Call<ResponseBody> call = GxApiCall.gxhGetRole();
        if (call == null) {
            // A null request skips the role lookup, and the caller gets success with no role set.
            callBack.onResponse(null);
        } else {
            new SimpleRequest(context, call, new SimpleCallBack<JsonObject>() {

                @Override
                public void onResponse(JsonObject jsonObject) {
                    if (callBack == null) {
                        return;
                    }

                    if (!jsonObject.has("rolevalue")) {
                        // A response without rolevalue becomes failure code 839 with a localized
                        // prompt.
                        callBack.onFailure(839, context.getString(R.string.gx_getRoleType_error_prompt), null);
                        return;
                    }

                    // The role is stored globally before the callback runs, so the callback can
                    // already read it.
                    GXRoleTypeUtil.getInstance().setCurrentRole(jsonObject.get("rolevalue").getAsString());
                    callBack.onResponse(jsonObject);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject jsonObject) {
                    if (callBack != null) {
                        callBack.onFailure(errorCode, errorMsg, jsonObject);
                    }
                }
            }).setAutoRefreshToken(false).call();
        }
    }
}
