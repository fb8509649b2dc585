/*
 * Builds Retrofit calls against the business REST service declared in IFrameApi: a multipart
 * attachment upload and two tip queries. Every method resolves its base URL through
 * getDefalutBaseUrl and returns null when the request cannot be built.
 */
package com.quaralia.app.restapi;

import android.text.TextUtils;

import com.quaralia.core.net.FileRequestBody;
import com.quaralia.app.util.OkHttpUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.io.FileUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class FrameApiCall {

    /**
     * An empty or null base URL falls back to the business URL, and a trailing slash is added when
     * missing. The result stays null only if the business URL is null too.
     */
    private static String getDefalutBaseUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = CommonInfo.getInstance().getBusinessRestUrl();
        }
        if (baseUrl != null && !baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return baseUrl;
    }

    /**
     * 上传附件
     *
     * @param baseUrl        服务的地址
     * @param aInfo          文件标题，不可为空
     * @param aValue         文件内容，aInfo不带后缀名时不可为空
     * @param extensionName  文件后缀名
     * @param attachGuid     文件附件组Guid
     * @param attachFieldent 附件应用场景
     * @param file1          待上传的文件
     * @return
     */
    public static Call<ResponseBody> uploadAttach(String baseUrl, String aInfo, String aValue,
                                                  String extensionName,
                                                  String attachGuid, String attachFieldent,
                                                  File file1) {
        // aInfo is required, and an empty aValue is allowed only when aInfo contains a dot. With
        // aValue empty, report.pdf passes but report is rejected.
        if (TextUtils.isEmpty(aInfo) || (TextUtils.isEmpty(aValue) && !aInfo.contains("."))) {
            // aInfo不可为空；aValue为空时aInfo必须带后缀名
            return null;
        }
        // file1 must be non-null, since exists is called on it directly.
        if (!file1.exists()) {
            // 上传的文件不存在
            return null;
        }
        IFrameApi api = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(baseUrl), IFrameApi.class);
        if (api == null) {
            return null;
        }

        RequestBody attachfileInfo = OkHttpUtil.getRequestBody(aInfo);
        // The attachFileContent part carries the file's MIME type derived by FileUtil, not the
        // file bytes.
        RequestBody attachFileContent = OkHttpUtil.getRequestBody(FileUtil.getMIMEType(file1));
        RequestBody formatStr = OkHttpUtil.getRequestBody(aValue);
        // Missing optional fields are sent as empty-string parts rather than omitted.
        RequestBody extensionNameStr = OkHttpUtil.getRequestBody(extensionName == null ? "" : extensionName);
        RequestBody attachGuidstr = OkHttpUtil.getRequestBody(attachGuid == null ? "" : attachGuid);
        RequestBody attachFieldentStr = OkHttpUtil.getRequestBody(attachFieldent == null ? "" : attachFieldent);
        RequestBody fileBody = FileRequestBody.create(OkHttpUtil.CONTENT_TYPE_File, file1);
        // The file part gets a random UUID as its form field name and aInfo as its filename.
        MultipartBody.Part bodyPart = MultipartBody.Part.createFormData(UUID.randomUUID().toString(),
                aInfo, fileBody);
        return api.uploadAttach(attachfileInfo, attachFileContent, formatStr, extensionNameStr, attachGuidstr,
                attachFieldentStr, bodyPart);
    }

    /**
     * 获取消息心跳info和待办提醒tips
     *
     * @param moduleType
     * @return
     */
    @Deprecated
    public static Call<ResponseBody> getModuleTips(String moduleType) {
        // Always targets the business URL, because an empty string triggers the fallback.
        IFrameApi api = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(""), IFrameApi.class);
        if (api == null) {
            return null;
        }
        return api.getModuleTips(moduleType);
    }

    /**
     * 获取消息心跳info和待办提醒tips
     *
     * @param baseUrl 地址：为空则调用业务地址
     * @param object  类型字符串
     * @return
     */
    public static Call<ResponseBody> getTips(String baseUrl, String object) {
        IFrameApi api = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(baseUrl), IFrameApi.class);
        if (api == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        // The type string is sent as the typestr key of the JSON body.
        json.addProperty("typestr", object);
        return api.getTips(json.toString());
    }
}
