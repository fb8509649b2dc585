package com.quaralia.sso.restapi;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * OAuth2 endpoints, relative to config oauth-rest-url. Answers use the envelope
 * {"status":{"code","text"},"custom":...}; custom of token is the token (access_token, refresh_token,
 * expires_in, ...), custom of authorize is {"code": auth code}.
 */
public interface IAuthApi {
    /**
     * grant_type "password" (client_id, client_secret, scope, username, password) or "refresh_token"
     * (client_id, client_secret, refresh_token).
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Call<ResponseBody> token(@FieldMap Map<String, String> fields);

    /**
     * Revokes the token sent (client_id, client_secret, token).
     */
    @FormUrlEncoded
    @POST("oauth2/revoke")
    Call<ResponseBody> revoke(@FieldMap Map<String, String> fields);

    /**
     * Authorization code for the user of the bearer token (response_type "code", client_id, scope).
     */
    @FormUrlEncoded
    @POST("oauth2/authorize")
    Call<ResponseBody> authorize(@FieldMap Map<String, String> fields);
}
