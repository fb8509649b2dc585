/*
 * Retrofit declarations for three sign-in endpoints. Each is a form-encoded POST that sends one
 * JSON string in the "params" field and returns the raw response body.
 */
package com.quaralia.app.widget.signin;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISignInApi {

    @FormUrlEncoded
    @POST("user_getdatetime_v7")
    Call<ResponseBody> getDateTime(@Field("params") String params);

    @FormUrlEncoded
    @POST("kq_getworkattendancerecord")
    Call<ResponseBody> getSignInList(@Field("params") String params);

    @FormUrlEncoded
    @POST("kq_mobileworkattendanceinsertmulti")
    Call<ResponseBody> submitSignIn(@Field("params") String params);

}
