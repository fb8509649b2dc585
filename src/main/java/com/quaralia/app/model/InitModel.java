/*
 * Fetches the app configuration from the server, stores it in the local config store, and wipes
 * local data when both the server and the app key have been switched. The constructor builds the
 * config request once, hands it to the page control, and loads the cached jump URL and first-run
 * flag. requestAppConfig checks for a switch, reuses or clones the request, saves the returned
 * parameters, records the current server and app key, and refreshes the cached fields.
 * uploadErrorLog is independent: it sends any stored error log and deletes it once the upload
 * succeeds.
 */
package com.quaralia.app.model;

import android.content.Context;
import android.text.TextUtils;

import com.quaralia.app.db.ModuleDbOpenHelper;
import com.quaralia.app.impl.IInit;
import com.quaralia.app.restapi.EmpApiCall;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class InitModel implements IInit.IModel {
    /**
     * Built once in the constructor and reused by every requestAppConfig call.
     */
    private Call<ResponseBody> call;

    private String jumpUrl;
    private boolean isFirst;

    /**
     * Values saved by the previous successful config fetch, used as the baseline for detecting a
     * server or app key switch.
     */
    private String lastPlatformURL = FrmDbUtil.getConfigValue("key_PlatformURL");
    private String lastAppKey = FrmDbUtil.getConfigValue("key_AppKey");

    public InitModel(IPageControl control) {
        call = EmpApiCall.getAppConfig();
        control.setRetrofitCall(call);
        // Fills jumpUrl and isFirst from the cached config so the getters answer before any
        // request has run.
        initData();
    }

    @Override
    public boolean getIsLogin() {
        return CommonInfo.getInstance().isLogin();
    }

    @Override
    public boolean getIsFirst() {
        return isFirst;
    }

    @Override
    public String getJunmUrl() {
        return jumpUrl;
    }

    @Override
    public void requestAppConfig(Context context, final SimpleCallBack callBack) {

        // The wipe runs only when both saved values are non-empty and both differ from the current
        // ones; a first launch with nothing saved, or a change of only the URL, skips it.
        if (!TextUtils.isEmpty(lastPlatformURL) && !lastPlatformURL.equals(CommonInfo.getInstance().getPlatformRestUrl()) && !TextUtils.isEmpty(lastAppKey) && !lastAppKey.equals(CommonInfo.getInstance().getAppKey())) {
            //服务器和APPKEY都已切换时清库（清除App配置、人员信息、以及所有路由目录库）
            ModuleDbOpenHelper dbOpenHelper = ModuleDbOpenHelper.getInstance();
            if (dbOpenHelper != null) {
                dbOpenHelper.clearDb();
            }
            CommonInfo.getInstance().clearPlatformConfig();
            CommonInfo.getInstance().clearToken();
            CommonInfo.getInstance().setUserInfo(null);
            CommonInfo.getInstance().setUserPwd("");
            CommonInfo.getInstance().setLoginState(false);

            // Re-read jumpUrl and isFirst so they match the state left after the clearing.
            initData();
        }

        // A null request is reported as failure code -1 with no message or body.
        if (call == null) {
            callBack.onFailure(-1, null, null);
            return;
        }

        //因为这个页面业务上不确定在第一次加载后会不会再次加载，所有要判断下这个call是否被使用过，被使用过的要复制出来
        if (call.isExecuted()) {
            // A Retrofit Call can be executed only once, so a fresh copy of the same request is
            // made for repeat loads.
            call = call.clone();
        }

        new SimpleRequest(context, call, new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject jsonObject) {
                if (jsonObject != null) {

                    if (jsonObject.has("commonparams")) {
                        JsonObject obj = jsonObject.get("commonparams").getAsJsonObject();
                        for (Map.Entry<String, JsonElement> stringJsonElementEntry : obj.entrySet()) {
                            String key = stringJsonElementEntry.getKey();
                            // Every parameter is read as a string and stored under its own key.
                            String value = stringJsonElementEntry.getValue().getAsString();
                            if (TextUtils.equals("app-init-jump-url", key) && !TextUtils.isEmpty(value)) {
                                // Runs only when a non-empty jump URL arrives, before that URL is
                                // stored.
                                ModuleDbOpenHelper.sharePersonalDb();
                            }

                            FrmDbUtil.setConfigValue(key, value);
                        }

                        // CommonInfo reloads its parameters only after all entries are stored.
                        CommonInfo.getInstance().initEMPParams();
                    }

                    if (jsonObject.has("entermenuparams")) {
                        // The whole element is stored as serialized JSON text.
                        FrmDbUtil.setConfigValue("entermenuparams", jsonObject.get("entermenuparams").toString());
                    }

                    // Runs even when commonparams is absent, so the next call compares against the
                    // values current now.
                    lastPlatformURL = CommonInfo.getInstance().getPlatformRestUrl();
                    lastAppKey = CommonInfo.getInstance().getAppKey();
                    FrmDbUtil.setConfigValue("key_PlatformURL", lastPlatformURL);
                    FrmDbUtil.setConfigValue("key_AppKey", lastAppKey);

                    initData();

                    // Success carries no data; callers read the result through the getters.
                    callBack.onResponse(null);
                } else {
                    callBack.onFailure(-1, null, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject jsonObject) {
                callBack.onFailure(errorCode, errorMsg, jsonObject);
            }
        }).call();
    }

    @Override
    public void uploadErrorLog(Context context) {
        // The log is deleted only after an upload succeeds, so a failed upload leaves it for a
        // later call.
        final String errorJson = FrmDbUtil.getErrorLog();
        if (!TextUtils.isEmpty(errorJson)) {
            Call<ResponseBody> call = EmpApiCall.uploaderrorlog(errorJson);
            new SimpleRequest(context, call, new SimpleCallBack() {
                @Override
                public void onResponse(Object o) {
                    FrmDbUtil.deleteErrorLog();
                }


                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject jsonObject) {

                }
            }).call();
        }
    }


    @Override
    public void initData() {
        jumpUrl = FrmDbUtil.getConfigValue("app-init-jump-url");
        // isFirst is true while key_isFirst has no stored value; this class never writes that key.
        isFirst = TextUtils.isEmpty(FrmDbUtil.getConfigValue("key_isFirst"));
    }
}
