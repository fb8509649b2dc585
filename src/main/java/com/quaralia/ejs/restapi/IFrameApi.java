/*
 * Retrofit interface with two calls. One is a GET to a URL given per call, returning the raw body.
 * The other is a multipart POST to "uploadattach_v7" relative to the base URL, with six text parts
 * and one file part.
 */
package com.quaralia.ejs.restapi;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface IFrameApi {

    @GET
    Call<ResponseBody> requestGet(@Url String url);

    /**
     * Each text field must already be wrapped as a RequestBody; the file goes as a prebuilt
     * MultipartBody.Part.
     */
    @Multipart
    @POST("uploadattach_v7")
    Call<ResponseBody> uploadAttach(@Part("attachfilename") RequestBody attachFileName,
                                    @Part("contenttype") RequestBody contentType,
                                    @Part("documenttype") RequestBody documentType,
                                    @Part("clienttag") RequestBody clientTag, @Part("clientinfo") RequestBody clientInfo,
                                    @Part("clientguid") RequestBody clientGuid, @Part MultipartBody.Part file);
}
