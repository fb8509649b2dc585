/*
 * Builds the Retrofit call for a contact-service method. It takes the platform REST address, gets
 * an API that carries the token from OkHttpUtil, and serializes the parameter map to one JSON
 * string. It returns null when there is no address or no API, which SimpleRequest reports as a
 * failure.
 */
package com.quaralia.contact.restapi;

import android.text.TextUtils;

import com.quaralia.app.util.OkHttpUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class ContactApiCall {

    /**
     * 在平台地址上调用通讯录接口；地址为空时返回null
     *
     * @param method 接口名
     * @param params 参数（不含method）
     */
    public static Call<ResponseBody> request(String method, Map<String, String> params) {
        String baseUrl = CommonInfo.getInstance().getPlatformRestUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        IContactApi api = OkHttpUtil.getApiWithToken(baseUrl, IContactApi.class);
        if (api == null) {
            return null;
        }
        return api.request(method, new Gson().toJson(params));
    }
}
