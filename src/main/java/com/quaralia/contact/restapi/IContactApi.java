/*
 * Posts a form with a single params field to the method name, resolved as a path relative to the
 * base URL.
 */
package com.quaralia.contact.restapi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 通讯录服务接口：路径为方法名（如getOUAndUserList），表单字段params为参数JSON
 */
public interface IContactApi {
    @POST("{method}")
    @FormUrlEncoded
    Call<ResponseBody> request(@Path("method") String method, @Field("params") String params);
}
