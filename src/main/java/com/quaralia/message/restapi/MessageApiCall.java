/*
 * Builds a Retrofit call to the message server from its configured base URL and serialises the
 * parameters into the single params field.
 */
package com.quaralia.message.restapi;

import android.text.TextUtils;

import com.quaralia.app.util.OkHttpUtil;
import com.quaralia.message.model.MessageModel;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class MessageApiCall {

    /**
     * 在消息服务地址（配置message-rest-url）上调用接口；地址为空时返回null
     *
     * @param method 接口名
     * @param params 参数（不含method）
     */
    public static Call<ResponseBody> request(String method, Map<String, String> params) {
        // 配置在启动后才由getAppParams取得，未读到时重新读取
        if (TextUtils.isEmpty(MessageModel.getInstance().getMessageConfig().messageresturl)) {
            MessageModel.getInstance().initConfig();
        }
        String baseUrl = MessageModel.getInstance().getMessageConfig().messageresturl;
        // If the URL is still empty after initConfig, no call can be built, so null is returned.
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        // Retrofit resolves the relative method path against the base URL, which must end with
        // "/".
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        IMessageApi api = OkHttpUtil.getApiWithToken(baseUrl, IMessageApi.class);
        if (api == null) {
            return null;
        }
        // For example, {"typeid":"5"} is sent as the form field params={"typeid":"5"}.
        return api.request(method, new Gson().toJson(params));
    }
}
