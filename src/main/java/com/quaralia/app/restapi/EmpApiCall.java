/*
 * Builds Retrofit calls against the platform REST service declared in IEmpApi. Each public method
 * obtains a token-enabled API proxy for the platform base URL, returns null when none is
 * available, packs its fields into a Gson JsonObject, and sends that object's string as the single
 * params form field. The caller executes or enqueues the returned Call. Field values come from the
 * app key and user info in CommonInfo, from device identifiers and from the Build constants.
 */
package com.quaralia.app.restapi;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import com.quaralia.core.application.AppUtil;
import com.quaralia.app.util.OkHttpUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.RuntimeUtil;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.core.util.reflect.ResManager;
import com.quaralia.core.util.security.SecurityParam;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class EmpApiCall {

    /**
     * Retrofit requires a base URL ending in a slash, so a URL ending in rest becomes rest/. The
     * platform URL must not be null here.
     */
    private static String getBaseUrl() {
        String baseUrl = CommonInfo.getInstance().getPlatformRestUrl();
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return baseUrl;
    }

    /**
     * 登录人身份验证
     *
     * @param loginId     登录名
     * @param userId      用户ID
     * @param displayName 显示名称
     * @return
     */
    public static Call<ResponseBody> checkUser(String loginId, String userId, String displayName) {
        IEmpApi api = OkHttpUtil.getApiWithToken(getBaseUrl(), IEmpApi.class, new SecurityParam());
        // A null return means no request was built, so callers must check before executing.
        if (api == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("loginid", loginId);
        json.addProperty("userid", userId);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Uses the default Bluetooth adapter's name as the device label. It falls back to the
        // localized unknown text when there is no adapter or the name is null.
        json.addProperty("devicedetailinfo", bluetoothAdapter == null || bluetoothAdapter.getName() == null ? AppUtil.getApplication().getString(ResManager.getStringInt("main_unknown")) : bluetoothAdapter.getName());
        json.addProperty("displayname", displayName);
        json.addProperty("deviceid", DeviceUtil.getDeviceId(AppUtil.getApplication()));
        json.addProperty("appguid", CommonInfo.getInstance().getAppKey());
        json.addProperty("appversion", RuntimeUtil.getVersionName(AppUtil.getApplication()));
        // Joins manufacturer, model and OS release with single spaces.
        json.addProperty("deviceinfo", Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
        return api.checkUser(json.toString());
    }

    /**
     * 加载当前所有的模块配置
     *
     * @return
     */
    public static Call<ResponseBody> getModuleList() {
        IEmpApi api = OkHttpUtil.getApiWithToken(getBaseUrl(), IEmpApi.class, new SecurityParam());
        if (api == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("appguid", CommonInfo.getInstance().getAppKey());
        json.addProperty("platform", AppUtil.getApplication().getString(ResManager.getStringInt("platform")));
        return api.modulelist(json.toString());
    }

    /**
     * 意见反馈
     *
     * @param msg 文本内容
     */
    public static Call<ResponseBody> feedback(String msg) {
        IEmpApi api = OkHttpUtil.getApiWithToken(getBaseUrl(), IEmpApi.class, new SecurityParam());
        if (api == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        // optString yields an empty string when the user info lacks the key.
        json.addProperty("userid", CommonInfo.getInstance().getUserInfo().optString("userguid"));
        json.addProperty("content", msg);
        json.addProperty("appguid", CommonInfo.getInstance().getAppKey());
        json.addProperty("deviceinfo", DeviceUtil.getDeviceInfo());
        json.addProperty("displayname", CommonInfo.getInstance().getUserInfo().optString("displayname"));
        return api.feedback(json.toString());
    }

    /**
     * 上传程序错误日志
     *
     * @return
     */
    public static Call<ResponseBody> uploaderrorlog(String logcontent) {
        IEmpApi api = OkHttpUtil.getApiWithToken(getBaseUrl(), IEmpApi.class, new SecurityParam());
        if (api == null) {
            return null;
        }
        // User info is read once and reused for the three identity fields below.
        JSONObject userInfo = CommonInfo.getInstance().getUserInfo();
        JsonObject json = new JsonObject();
        json.addProperty("appguid", CommonInfo.getInstance().getAppKey());
        json.addProperty("logcontent", logcontent);
        json.addProperty("appversion", RuntimeUtil.getVersionName(AppUtil.getApplication()));
        json.addProperty("systemversion", Build.VERSION.RELEASE);
        json.addProperty("devicemodel", Build.MODEL);
        json.addProperty("manufacturer", Build.MANUFACTURER);
        json.addProperty("userid", userInfo.optString("userguid"));
        json.addProperty("loginid", userInfo.optString("loginid"));
        json.addProperty("displayname", userInfo.optString("displayname"));
        return api.uploaderrorlog(json.toString());
    }

    /**
     * 获取app参数
     *
     * @return
     */
    public static Call<ResponseBody> getAppConfig() {
        IEmpApi api = OkHttpUtil.getApiWithToken(getBaseUrl(), IEmpApi.class, new SecurityParam());
        if (api == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("appguid", CommonInfo.getInstance().getAppKey());
        return api.getAppParams(json.toString());
    }

    /**
     * 检查app是否有新版本
     *
     * @return
     */
    public static Call<ResponseBody> update() {
        IEmpApi api = OkHttpUtil.getApiWithToken(getBaseUrl(), IEmpApi.class, new SecurityParam());
        if (api == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("appguid", CommonInfo.getInstance().getAppKey());
        json.addProperty("platform", AppUtil.getApplication().getString(ResManager.getStringInt("platform")));
        return api.update(json.toString());
    }

    /**
     * @param code     获取授权码返回的code
     * @param userGuid 用户guid
     * @return
     */
    public static Call<ResponseBody> addReliableDevice(String userGuid, String code) {
        // This proxy is requested without a SecurityParam, unlike the other methods here. The body
        // keys also use camel case, and the parameters come in the order userGuid, code.
        IEmpApi api = OkHttpUtil.getApiWithToken(getBaseUrl(), IEmpApi.class);
        if (api == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("userguid", userGuid);
        json.addProperty("appversion", RuntimeUtil.getVersionName(AppUtil.getApplication()));
        // deviceDetailInfo and deviceInfo carry the same manufacturer-plus-model string, without
        // the OS version.
        json.addProperty("deviceDetailInfo", Build.MANUFACTURER + " " + Build.MODEL);
        json.addProperty("appguid", CommonInfo.getInstance().getAppKey());
        json.addProperty("deviceId", DeviceUtil.getDeviceId(AppUtil.getApplication()));
        json.addProperty("deviceInfo", Build.MANUFACTURER + " " + Build.MODEL);
        return api.addReliableDevice(json.toString());
    }

}
