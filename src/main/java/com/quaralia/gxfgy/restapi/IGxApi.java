/*
 * Declares the Retrofit POST endpoints called through GxApiCall, with paths relative to the base
 * URL it supplies. Each method sends one form-encoded field, "params", carrying a JSON string, and
 * returns the raw ResponseBody for the caller to parse.
 */
package com.quaralia.gxfgy.restapi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 广西定制化接口：须加@FormUrlEncoded
 */
public interface IGxApi {

    @FormUrlEncoded
    @POST("commonService/checkRole")
    Call<ResponseBody> checkIsYz(@Field("params") String params);

    @FormUrlEncoded
    @POST("commonService/blspLogin")
    Call<ResponseBody> blspLogin(@Field("params") String params);

    /**
     * Follows the same single-field pattern, with the JSON string built by the caller.
     */
    @FormUrlEncoded
    @POST("commonService/getMeetingAccount")
    Call<ResponseBody> getMeetingAccount(@Field("params") String params);

    /**
     * 控制摄像头接口
     */
    @FormUrlEncoded
    @POST("commonService/controlMovePTZ")
    Call<ResponseBody> videoControl(@Field("params") String params);

    /**
     * 自治区领导的轮播图
     */
    @FormUrlEncoded
    @POST("zzqLeaderRest/getRollPhotoListData")
    Call<ResponseBody> getNewBannerUrls(@Field("params") String params);

    /**
     * 旧的轮播图
     */
    @FormUrlEncoded
    @POST("commonService/getInformationsPics")
    Call<ResponseBody> getOldBannerUrls(@Field("params") String params);

    /**
     * 广西 角色
     */
    @FormUrlEncoded
    @POST("commonService/newCheckRole")
    Call<ResponseBody> newCheckRole(@Field("params") String params);

    /**
     * 获取待办列表
     */
    @FormUrlEncoded
    @POST("businessOfficeRest/getWaitHandleList")
    Call<ResponseBody> getWaitHandleList(@Field("params") String params);

    /**
     * 获取项目申报地址
     */
    @FormUrlEncoded
    @POST("applyOnlineRest/getApplyProjectUrl")
    Call<ResponseBody> getApplyProjectUrl(@Field("params") String params);

    /**
     * 获取云会议登录key
     */
    @FormUrlEncoded
    @POST("cloudMeetingRest/getLoginKey")
    Call<ResponseBody> getTyyloginKey(@Field("params") String params);
}
