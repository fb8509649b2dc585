package com.quaralia.gxfgy.restapi;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 广西oauth接口, relative to config gx_url. The answer is {"status":{"code","text"},"custom":token}.
 */
public interface IGXOauthApi {

    @FormUrlEncoded
    @POST("oauth2/token")
    Call<ResponseBody> getToken(@FieldMap Map<String, String> fields);
}
