/*
 * Builds Retrofit calls for the sign-in endpoints. Each method works out the base URL, gets an
 * ISignInApi from OkHttpUtil.getApiWithToken, wraps its arguments in a JSON object, and returns
 * the Call without running it. A method returns null when OkHttpUtil gives back no API instance.
 */
package com.quaralia.app.widget.signin;

import android.text.TextUtils;

import com.quaralia.app.util.OkHttpUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SignInApiCall {

    /**
     * An empty or null argument falls back to CommonInfo's business REST URL. A trailing slash is
     * added when missing, since Retrofit resolves relative paths against a base that ends in "/";
     * a base ending in "api" becomes "api/". A null fallback is returned as null.
     */
    private static String getDefalutBaseUrl(String rest_url) {
        if (TextUtils.isEmpty(rest_url)) {
            rest_url = CommonInfo.getInstance().getBusinessRestUrl();
        }
        return (rest_url != null && !rest_url.endsWith("/")) ? (rest_url + "/") : rest_url;
    }

    public static Call<ResponseBody> getDateTime(String rest_url) {
        ISignInApi iSignInApi = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(rest_url), ISignInApi.class);
        if (iSignInApi == null) {
            return null;
        }
        JsonObject paramsObj = new JsonObject();
        return iSignInApi.getDateTime(paramsObj.toString());
    }

    public static Call<ResponseBody> getSignInList(String rest_url, String date) {
        ISignInApi iSignInApi = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(rest_url), ISignInApi.class);
        if (iSignInApi == null) {
            return null;
        }
        JsonObject paramsObj = new JsonObject();
        // The list request sends only the date under "dt"; getDateTime sends an empty JSON object.
        paramsObj.addProperty("dt", date);
        return iSignInApi.getSignInList(paramsObj.toString());
    }

    public static Call<ResponseBody> submitSignIn(String rest_url, String data) {
        ISignInApi iSignInApi = OkHttpUtil.getApiWithToken(getDefalutBaseUrl(rest_url), ISignInApi.class);
        if (iSignInApi == null) {
            return null;
        }
        JsonObject paramsObj = new JsonObject();
        paramsObj.addProperty("attendinfo", data);
        return iSignInApi.submitSignIn(paramsObj.toString());
    }

}
