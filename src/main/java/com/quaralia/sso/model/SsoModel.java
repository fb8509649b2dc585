/*
 * Keeps the app's OAuth login state in one lazily created instance. On creation it loads endpoint
 * settings and any saved token from the config store. It then gets, refreshes or revokes tokens
 * through AuthApiCall requests run by SimpleRequest. getToken and refreshToken both go through
 * checkIsRequesting and requestToken, which share the isGettingToken flag, and a successful reply
 * replaces tokenBean, stamps lastGetTokenTime and writes both to config and CommonInfo. isExpires
 * compares that stamp with the token lifetime, so refreshTokenIfExpires can skip the network,
 * while a 401 with isAutoLogout set goes to dealUnlogin, which may prompt the user to log in
 * again.
 */
package com.quaralia.sso.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.application.FrmApplication;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.app.util.OkHttpUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.core.util.security.MD5Util;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.sso.R;
import com.quaralia.sso.bean.SsoConfigBean;
import com.quaralia.sso.bean.TokenBean;
import com.quaralia.sso.restapi.AuthApiCall;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SsoModel {

    private SsoConfigBean ssoConfigBean;
    private Map<String, String> extraParams;
    /**
     * Token known to this instance, restored from config in the constructor or taken from a
     * successful token reply; null until one of these succeeds, and isExpires reads its
     * expires_in.
     */
    private TokenBean tokenBean;
    /**
     * Callback of the latest getToken or refreshToken call; dealUnlogin reports through this
     * field, not through the callback passed to requestToken.
     */
    private SimpleCallBack<JsonObject> callBack;

    /**
     * Set by requestToken just before sending and cleared in both outcomes of its callback; while
     * true, checkIsRequesting rejects new getToken and refreshToken calls.
     */
    private boolean isGettingToken = false;
    /**
     * Retries left for a refresh that fails at the transport level; requestToken takes one per
     * retry and sets it back to 3 once none are left or there is no network.
     */
    private int refreshTokenMaxCount = 3;
    /**
     * Decides whether a 401 token reply is handled by dealUnlogin; only refreshToken writes it, so
     * getToken uses whatever value the last refresh left.
     */
    private boolean isAutoLogout = false;
    /**
     * Stops the login-expired dialog from being shown twice; cleared when its button is clicked.
     */
    private boolean isWaittingQuit = false;

    /**
     * Milliseconds since the epoch, as a string, of the last successful token reply; kept equal to
     * the config value by requestToken, and null or empty makes isExpires report not expired.
     */
    private String lastGetTokenTime = FrmDbUtil.getConfigValue("key_userGetTokenTime");

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SsoModel tokenPresenter;

    /**
     * Builds the config from four stored values, then restores a saved token into CommonInfo and
     * tokenBean; a saved string that is not valid JSON is only logged and leaves tokenBean null.
     */
    private SsoModel() {
        SsoConfigBean ssoConfigBean = new SsoConfigBean();
        ssoConfigBean.oauthresturl = FrmDbUtil.getConfigValue("oauth-rest-url");
        ssoConfigBean.oauthclientid = FrmDbUtil.getConfigValue("oauth-client-id");
        ssoConfigBean.oauthclientsecret = FrmDbUtil.getConfigValue("oauth-client-secret");
        ssoConfigBean.oauthscope = FrmDbUtil.getConfigValue("oauth-client-scope");
        setSsoInfo(ssoConfigBean);
        String tokenString = FrmDbUtil.getConfigValue("key_userToken");
        //从保存本地的文件中将字符串取出并转成json
        if (!TextUtils.isEmpty(tokenString)) {
            try {
                JSONObject jo = new JSONObject(tokenString);
                CommonInfo.getInstance().setToken(jo);
                com.google.gson.Gson gson = new com.google.gson.Gson();
                tokenBean = gson.fromJson(tokenString, TokenBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static SsoModel getInstance() {
        if (tokenPresenter == null) {
            synchronized (SsoModel.class) {
                // Second check inside the lock keeps two threads that both saw null from building
                // two instances.
                if (tokenPresenter == null) {
                    tokenPresenter = new SsoModel();
                }
            }
        }
        return tokenPresenter;
    }

    /**
     * 设置认证信息
     *
     * @param ssoConfigBean 参数
     */
    public void setSsoInfo(SsoConfigBean ssoConfigBean) {
        this.ssoConfigBean = ssoConfigBean;
    }


    /**
     * 获取认证信息
     */
    public SsoConfigBean getSsoInfo() {
        return ssoConfigBean;
    }

    /**
     * 设置额外的请求参数
     *
     * @param extraParams
     */
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }


    /**
     * 获取accessToken,结果通过回调返回
     */
    public void getToken(Context context, String loginId, String password, String encryptType, SimpleCallBack<JsonObject> callBack) {
        // Rejects the call with code 1001 while another token request is running, before the
        // shared callBack field is replaced.
        if (checkIsRequesting(callBack)) {
            return;
        }
        this.callBack = callBack;
        // An empty loginId falls back to the loginid of the current user info.
        if (TextUtils.isEmpty(loginId)) {
            loginId = CommonInfo.getInstance().getUserInfo().optString("loginid");
        }
        // encryptType "0" sends the password as given, "2" encrypts it through the SM2 plugin
        // first, and any other value, null included, sends the MD5Util.authPassword form.
        if (TextUtils.equals("0", encryptType)) {
            Call<ResponseBody> call = AuthApiCall.getToken(ssoConfigBean, loginId, password, extraParams);
            requestToken(context, call, false, callBack);
        } else if (TextUtils.equals("2", encryptType)) {//SM2加密
            // Final copy needed because loginId was reassigned and the anonymous callback below
            // must capture it.
            final String finalLoginid = loginId;
            Map<String, String> params = new HashMap<>();
            params.put("method", "encryptSM2");
            params.put("plaintext", password);
            // The token request is built only after the plugin answers, using its result field as
            // the password; isGettingToken is not yet set during this step.
            PluginRouter.getInstance().route(context, "sm.provider.operation", params, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject response) {
                    String passwordEn = response.get("result").getAsString();
                    Call<ResponseBody> call = AuthApiCall.getToken(ssoConfigBean, finalLoginid, passwordEn, extraParams);
                    requestToken(context, call, false, callBack);
                }

                // An encryption failure is reported with status 0 and no token request is sent.
                @Override
                public void onFailure(int statusCode, String errorMessage, JsonObject errorResponse) {
                    if (callBack != null) {
                        callBack.onFailure(0, "密码加密失败", null);
                    }
                }
            });
        } else {
            String passwordEn = MD5Util.authPassword(password);
            Call<ResponseBody> call = AuthApiCall.getToken(ssoConfigBean, loginId, passwordEn, extraParams);
            requestToken(context, call, false, callBack);
        }
    }

    /**
     * 刷新token
     *
     * @param context
     * @param callBack
     */
    public void refreshToken(final Context context, boolean isAutoLogout, final SimpleCallBack callBack) {
        if (checkIsRequesting(callBack)) {
            return;
        }
        this.callBack = callBack;
        // Stored in the field so the response handler and any retry see the same setting.
        this.isAutoLogout = isAutoLogout;
        Call<ResponseBody> call = AuthApiCall.refreshToken(ssoConfigBean, extraParams);
        requestToken(context, call, true, callBack);
    }


    /**
     * 如果过期再刷新获取Token
     *
     * @param context
     * @param callBack
     */
    public void refreshTokenIfExpires(final Context context, boolean isAutoLogout, final SimpleCallBack callBack) {
        // When not expired, the callback gets onResponse(null) at once with no request, so callers
        // must accept a null body.
        if (isExpires()) {
            refreshToken(context, isAutoLogout, callBack);
        } else if (callBack != null) {
            callBack.onResponse(null);
        }
    }

    /**
     * 刷新授权码
     *
     * @param context
     * @param callBack
     */
    public void getAuthCode(final Context context, final SimpleCallBack callBack) {
        // A null call is reported as onFailure(-1); this request neither checks nor sets
        // isGettingToken and runs with automatic token refresh off.
        final Call<ResponseBody> call = AuthApiCall.getAuthCode();
        if (call != null) {
            SimpleRequest request = new SimpleRequest(context, call, callBack);
            request.setAutoRefreshToken(false).call();
        } else if (callBack != null) {
            callBack.onFailure(-1, null, null);
        }
    }

    /**
     * 取消授权要求服务器删除token和accessToken
     */
    public void cancelAuthorize(Context context, final SimpleCallBack callBack) {
        // The reply goes straight to the caller; tokenBean, lastGetTokenTime and the saved config
        // are left unchanged here.
        SimpleRequest request = new SimpleRequest(context, AuthApiCall.cancelAuthorize(ssoConfigBean), callBack);
        request.call();
    }

    /**
     * 验证token是否过期
     *
     * @return
     */
    public boolean isExpires() {
        boolean isExpire = false;
        // Without a stored timestamp, a token or a positive expires_in, the token counts as not
        // expired.
        if (!TextUtils.isEmpty(lastGetTokenTime)) {
            if (tokenBean != null && tokenBean.expires_in >= 1) {
                long nowTime = System.currentTimeMillis();
                //提前10秒视为过期
                long time = (tokenBean.expires_in - 10) * 1000;
                // Expiry is brought 10 seconds forward: with expires_in 3600 the limit is
                // 3,590,000 ms, so 3,600,000 ms after the stamp it is expired while 3,000,000 ms
                // is not.
                if ((nowTime - Long.parseLong(lastGetTokenTime)) > time) {
                    isExpire = true;
                }
            }
        }
        return isExpire;
    }

    /**
     * Returns true and fails the callback with code 1001 and an empty message while a token
     * request is running.
     */
    private boolean checkIsRequesting(SimpleCallBack callBack) {
        if (isGettingToken) {
            if (callBack != null) {
                callBack.onFailure(1001, "", null);
            }
            return true;
        } else {
            return false;
        }
    }

    private void requestToken(final Context context, Call<ResponseBody> call, final boolean isRefresh, final SimpleCallBack<JsonObject> callBack) {
        // A null call fails at once with status 0 and never sets isGettingToken.
        if (call == null) {
            callBack.onFailure(0, null, null);
            return;
        }
        isGettingToken = true;
        SimpleRequest request = new SimpleRequest(context, call, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cleared first so that callbacks and the retry below can start a new token
                // request.
                isGettingToken = false;
                //非200的也获取响应体
                int responseCode = response.code();
                ResponseBody body = response.body();
                // Retrofit leaves body null for a non-2xx reply and puts the payload in errorBody,
                // so the text is read from whichever exists.
                if (body == null) {
                    body = response.errorBody();
                }
                String jsonString = null;
                try {
                    if (body != null) {
                        jsonString = body.string();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String message = "";
                JsonObject rootJsonObject = null;
                // Success needs HTTP 200, a status.code of 1 or 200 and a custom object that maps
                // to a TokenBean, e.g. {"status":{"code":1},"custom":{...}}.
                if (200 == responseCode && jsonString != null) {
                    try {
                        rootJsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
                        JsonObject statusJsonObject = rootJsonObject.get("status").getAsJsonObject();
                        int code = statusJsonObject.get("code").getAsInt();
                        if (statusJsonObject.has("text")) {
                            message = statusJsonObject.get("text").getAsString();
                        }
                        if (1 == code || 200 == code) {
                            JsonObject customJsonObject = rootJsonObject.get("custom").getAsJsonObject();
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            TokenBean tokenBeanRequest = gson.fromJson(customJsonObject, TokenBean.class);
                            if (tokenBeanRequest != null) {
                                tokenBean = tokenBeanRequest;
                                lastGetTokenTime = String.valueOf(System.currentTimeMillis());
                                // The custom object is copied to org.json for CommonInfo, then the
                                // token and its timestamp are saved so a new instance restores
                                // them.
                                JSONObject customJSONObject = new JSONObject(customJsonObject.toString());
                                CommonInfo.getInstance().setToken(customJSONObject);
                                FrmDbUtil.setConfigValue("key_userToken", customJsonObject.toString());
                                FrmDbUtil.setConfigValue("key_userGetTokenTime", lastGetTokenTime);
                                if (callBack != null) {
                                    callBack.onResponse(customJsonObject);
                                }
                                // Returning here skips the failure report below.
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or mapping error falls through to the failure report with the
                        // HTTP code, any text read so far and the parsed root.
                        e.printStackTrace();
                    }
                } else if (401 == responseCode && isAutoLogout) {
                    // The 401 is handed to dealUnlogin, which uses the stored callBack, and the
                    // failure report below is skipped.
                    dealUnlogin(response);
                    return;
                }
                // Also reached for HTTP 200 replies whose status code is neither 1 nor 200.
                if (callBack != null) {
                    callBack.onFailure(responseCode, message, rootJsonObject);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isGettingToken = false;
                // Only refreshes are retried: starting at 3, failures use 2, 1 and 0, so a fourth
                // failure in a row resets the count and is reported.
                if (isRefresh) {
                    // A network type of -1 stops retrying at once.
                    if (refreshTokenMaxCount >= 1 && DeviceUtil.getNetWorkType(AppUtil.getApplication()) != -1) {
                        refreshTokenMaxCount--;
                        refreshToken(context, isAutoLogout, callBack);
                        return;
                    } else {
                        refreshTokenMaxCount = 3;
                    }
                }
                if (callBack != null) {
                    // Transport failures are reported with status 0 and an empty message.
                    callBack.onFailure(0, "", null);
                }
            }
        });
        request.setAutoRefreshToken(false).call();
    }

    private void dealUnlogin(Response<ResponseBody> response) {
        // A 401 for a request whose Authorization header differs from the current header token
        // does not log out; it fails the stored callback with 1001.
        if (!checkToken(response)) {
            if (callBack != null) {
                callBack.onFailure(1001, null, null);
            }
            return;
        }
        if (isWaittingQuit) {
            return;
        }
        // With no activity on top of the stack, nothing is shown and the stored callback is not
        // called.
        final Activity activity = AppUtil.getApplication().getStackTopActivity();
        if (activity != null) {
            isWaittingQuit = true;
            // The button click clears the guard and ends the session through
            // FrmApplication.quitLogin.
            DialogUtil.showConfirmDialog(activity, activity.getString(R.string.prompt), activity.getString(R.string.login_expired), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isWaittingQuit = false;
                    FrmApplication.getInstance().quitLogin(activity);
                }
            });
        }
    }

    private boolean checkToken(Response<ResponseBody> response) {
        // Compares the header actually sent on the raw OkHttp request; a missing or empty header
        // counts as a mismatch.
        String token = response.raw().request().header("Authorization");
        return !TextUtils.isEmpty(token) && TextUtils.equals(OkHttpUtil.getHeaderToken(), token);
    }
}
