package com.quaralia.app.restapi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every endpoint is a form-encoded POST with one field "params" holding a JSON string; paths are
 * relative, so the base URL must end in "/".
 */
public interface IEmpApi {
    /**
     * @param params
     * @return
     * @Function 登录人身份验证
     */
    @POST("checkUser")
    @FormUrlEncoded
    Call<ResponseBody> checkUser(@Field("params") String params);

    /**
     * @param params
     * @return
     * @Function 加载当前所有的模块配置
     */
    @POST("modulelist")
    @FormUrlEncoded
    Call<ResponseBody> modulelist(@Field("params") String params);

    /**
     * @param params
     * @return
     * @Function 意见反馈
     */
    @POST("feedback")
    @FormUrlEncoded
    Call<ResponseBody> feedback(@Field("params") String params);

    /**
     * @param params
     * @return
     * @Function 上传程序错误日志
     */
    @POST("uploaderrorlog")
    @FormUrlEncoded
    Call<ResponseBody> uploaderrorlog(@Field("params") String params);

    /**
     * @param params
     * @function 获取app参数
     */
    @POST("getAppParams")
    @FormUrlEncoded
    Call<ResponseBody> getAppParams(@Field("params") String params);

    /**
     * @param params
     * @function 检查更新
     */
    @POST("update")
    @FormUrlEncoded
    Call<ResponseBody> update(@Field("params") String params);

    /**
     * @param params
     * @return
     * @Function 添加信任设备
     */
    @POST("addReliableDevice")
    @FormUrlEncoded
    Call<ResponseBody> addReliableDevice(@Field("params") String params);


}
