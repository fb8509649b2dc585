/*
 * Declares Retrofit calls to the business frame service; each returns the raw response body for
 * the caller to parse. The upload goes as multipart with each text field as its own part plus one
 * file part, while the form calls send a single field.
 */
package com.quaralia.app.restapi;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 业务框架接口（业务地址或tip-rest-url），表单字段params为JSON字符串
 */
public interface IFrameApi {

    @Multipart
    @POST("uploadattach")
    Call<ResponseBody> uploadAttach(@Part("attachfilename") RequestBody attachFileName,
                                    @Part("contenttype") RequestBody contentType,
                                    @Part("documenttype") RequestBody documentType,
                                    @Part("extensionname") RequestBody extensionName,
                                    @Part("attachguid") RequestBody attachGuid,
                                    @Part("attachfieldent") RequestBody attachFieldent,
                                    @Part MultipartBody.Part file);

    @Deprecated
    @POST("getModuleTips")
    @FormUrlEncoded
    Call<ResponseBody> getModuleTips(@Field("moduletype") String moduleType);

    /**
     * 角标数：params为{"typestr":"type1;type2;"}，返回cornerlist:[{type,count}]
     */
    @POST("getTips")
    @FormUrlEncoded
    Call<ResponseBody> getTips(@Field("params") String params);
}
