/*
 * Holds the main screen's state: the page list with its default index, whether the screen was
 * opened from login, and a one-time first flag. It also starts the startup calls. checkEMP runs
 * EmpApiCall.checkUser for the signed-in user and records the platform version, checkToken asks
 * the SSO plugin to refresh the token, and loginIM logs into the chosen IM plugin through
 * PluginRouter. Plugin names are fixed in the constructor from the plugins CommonInfo reports as
 * enabled.
 */
package com.quaralia.app.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaralia.app.bean.MainPageBean;
import com.quaralia.app.impl.IMain;
import com.quaralia.app.restapi.EmpApiCall;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.plugin.router.PluginRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class MainModel implements IMain.IModel {

    private List<MainPageBean> mainPage;
    /**
     * Built once from the stored user info and reused; checkEMP clones it once it has been
     * executed.
     */
    private Call<ResponseBody> checkUserCall;
    private int defaultIndex = 0;

    private boolean isFrmLogin = false;
    private boolean isFirst = true;

    private String imPluginName;
    private String ssoPluginName;

    public MainModel(Intent intent) {
        // fromLogin counts only when its int extra is exactly 1; a missing extra or any other
        // value leaves the flag false.
        if (intent != null && intent.hasExtra("fromLogin")) {
            isFrmLogin = (1 == intent.getIntExtra("fromLogin", 0));
        }

        //获取IM插件
        if (CommonInfo.getInstance().pluginEnable("qim")) {
            imPluginName = "qim";
        } else if (CommonInfo.getInstance().pluginEnable("fastmsg")) {
            imPluginName = "fastmsg";
        } else if (CommonInfo.getInstance().pluginEnable("ccim")) {
            imPluginName = "ccim";
        }

        if (CommonInfo.getInstance().pluginEnable("sso")) {
            ssoPluginName = "sso";
        }
    }

    @Override
    public int getDefaultIndex() {
        return defaultIndex;
    }

    @Override
    public List<MainPageBean> getMainPage() {
        return mainPage;
    }

    @Override
    public void addMainPage(List<MainPageBean> mainPage, int defaultIndex) {
        this.mainPage = mainPage;
        this.defaultIndex = defaultIndex;
    }

    @Override
    public boolean isFromLogin() {
        return isFrmLogin;
    }

    @Override
    public boolean isFirstSetNot() {
        // Returns true on the first call only and false on every later call.
        if (isFirst) {
            isFirst = false;
            return true;
        }
        return false;
    }

    @Override
    public void checkEMP(final Context context, final SimpleCallBack callBack) {
        if (checkUserCall == null) {
            JSONObject userObj = CommonInfo.getInstance().getUserInfo();
            // The loginid, userguid and displayname come from the cached user JSON; optString
            // gives an empty string for any that are missing.
            checkUserCall = EmpApiCall.checkUser(userObj.optString("loginid"), userObj.optString("userguid"), userObj.optString("displayname"));
        }
        if (checkUserCall == null) {
            callBack.onResponse(null);
        } else {
            //检查是否执行过
            if (checkUserCall.isExecuted()) {
                // A Retrofit Call can be executed only once, so repeat checks run on a fresh clone
                // of the same request.
                checkUserCall = checkUserCall.clone();
            }
            new SimpleRequest(context, checkUserCall, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject response) {
                    if (callBack != null) {
                        int code = response.get("code").getAsInt();
                        String desc = response.get("desc").getAsString();
                        String version = "0";
                        // The version falls back to "0" unless the response carries it as a
                        // primitive; either way it is stored both in CommonInfo and in the config
                        // table under key_PlatformVersion.
                        if (response.has("version") && response.get("version") instanceof JsonPrimitive) {
                            //云端版本号
                            version = response.get("version").getAsString();
                        }
                        //记录当前版本更新情况
                        CommonInfo.getInstance().setPlatformVersion(version);

                        //记录版本更新数据
                        FrmDbUtil.setConfigValue("key_PlatformVersion", version);

                        // Codes 1001, 1002 and 1003 are reported as failures with the full
                        // response; any other code counts as success.
                        if (code == 1001 || code == 1002 || code == 1003) {
                            callBack.onFailure(code, desc, response);
                        } else {
                            //返回成功 继续后期处理
                            callBack.onResponse(response);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                    if (callBack != null) {
                        // A request failure is passed on as a response that carries the error
                        // data, so the caller's failure path receives only the three codes above.
                        callBack.onResponse(errorData);
                    }
                }
            }).setAutoRefreshToken(false)//关闭自动刷新token
                    .call();
        }
    }


    @Override
    public void checkToken(Context context, final SimpleCallBack callBack) {
        // Without an SSO plugin the callback receives null at once; otherwise the caller's
        // callback is handed to the plugin unchanged.
        if (TextUtils.isEmpty(ssoPluginName)) {
            if (callBack != null) {
                callBack.onResponse(null);
            }
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("method", "refreshToken");
            PluginRouter.getInstance().route(context, ssoPluginName, "provider", "serverOperation", map, callBack);
        }
    }

    @Override
    public void loginIM(Context context, final SimpleCallBack callBack) {
        // With no IM plugin nothing is routed and the callback is not called.
        if (!TextUtils.isEmpty(imPluginName)) {
            Map<String, String> map = new HashMap<>();
            map.put("method", "login");
            PluginRouter.getInstance().route(context, imPluginName, "provider", "serverOperation", map, callBack);
        }
    }
}
