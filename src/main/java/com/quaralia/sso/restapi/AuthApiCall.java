/*
 * Assembles form fields for the OAuth2 token, revoke and authorize endpoints and returns a
 * Retrofit call that has not yet been executed. Token and refresh requests use the plain API,
 * while revoke and authorize use the getApiWithToken one. Each method resolves its API through
 * getApi first and returns null when that gives none. Client id and secret come from the passed
 * SsoConfigBean, except in getAuthCode; refresh and revoke read the current token from CommonInfo.
 */
package com.quaralia.sso.restapi;

import android.text.TextUtils;

import com.quaralia.app.util.OkHttpUtil;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.sso.bean.SsoConfigBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Builds the OAuth2 calls (IAuthApi). Each returns null when no API can be built (no oauth-rest-url).
 */
public class AuthApiCall {

    private static IAuthApi getApi(String baseUrl, boolean withToken) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        // Retrofit needs the base URL to end in "/". A base of ".../api" becomes ".../api/" so
        // that "oauth2/token" resolves beneath it.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return withToken ? OkHttpUtil.<IAuthApi>getApiWithToken(baseUrl, IAuthApi.class)
                : OkHttpUtil.<IAuthApi>getApi(baseUrl, IAuthApi.class);
    }

    private static Map<String, String> clientFields(SsoConfigBean bean) {
        // A fresh map is built on each call, so each request can add its own fields without
        // touching another's.
        Map<String, String> fields = new HashMap<>();
        fields.put("client_id", bean.oauthclientid);
        fields.put("client_secret", bean.oauthclientsecret);
        return fields;
    }

    /**
     * Password grant; extraParams are sent as further fields.
     */
    public static Call<ResponseBody> getToken(SsoConfigBean bean, String loginId, String password, Map<String, String> extraParams) {
        IAuthApi api = getApi(bean.oauthresturl, false);
        if (api == null) {
            return null;
        }
        Map<String, String> fields = clientFields(bean);
        fields.put("scope", bean.oauthscope);
        fields.put("grant_type", "password");
        fields.put("username", loginId);
        fields.put("password", password);
        // Extra fields are added last, so a key such as "scope" in extraParams replaces the value
        // set above.
        if (extraParams != null) {
            fields.putAll(extraParams);
        }
        return api.token(fields);
    }

    /**
     * Refresh grant with the refresh_token of the current token.
     */
    public static Call<ResponseBody> refreshToken(SsoConfigBean bean, Map<String, String> extraParams) {
        IAuthApi api = getApi(bean.oauthresturl, false);
        if (api == null) {
            return null;
        }
        Map<String, String> fields = clientFields(bean);
        fields.put("grant_type", "refresh_token");
        // The refresh token is taken from the stored current token, not from the bean.
        fields.put("refresh_token", CommonInfo.getInstance().getToken().optString("refresh_token"));
        if (extraParams != null) {
            fields.putAll(extraParams);
        }
        return api.token(fields);
    }

    /**
     * Revokes the current token on the server.
     */
    public static Call<ResponseBody> cancelAuthorize(SsoConfigBean bean) {
        IAuthApi api = getApi(bean.oauthresturl, true);
        if (api == null) {
            return null;
        }
        Map<String, String> fields = clientFields(bean);
        fields.put("token", CommonInfo.getInstance().getToken().optString("access_token"));
        return api.revoke(fields);
    }

    /**
     * Asks for an authorization code for the logged-in user (client settings from the config store).
     */
    public static Call<ResponseBody> getAuthCode() {
        // Both the base URL and the client fields come from the config store. The bean is not used
        // here, and no client secret is sent.
        IAuthApi api = getApi(FrmDbUtil.getConfigValue(FrmConfigKeys.PF_OAuthRestUrl), true);
        if (api == null) {
            return null;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("response_type", "code");
        fields.put("client_id", FrmDbUtil.getConfigValue(FrmConfigKeys.PF_OAuthClientId));
        fields.put("scope", FrmDbUtil.getConfigValue(FrmConfigKeys.PF_OAuthScope));
        return api.authorize(fields);
    }
}
