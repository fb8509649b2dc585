/*
 * Obtains a login token from the service set in the oauth-* config values, and can first have a
 * plugin SM2-encrypt the password. The public requestToken asks the "sm.provider.operation" plugin
 * for the ciphertext and hands it to getToken. getToken picks how the password is encoded and
 * passes a prepared call to the private requestToken, which runs it and parses the reply.
 * isGettingToken blocks overlapping requests while one is in flight, callBack keeps the latest
 * caller for dealUnlogin, and extraParams set beforehand go out with every token request. On
 * success the token is kept in memory, set on CommonInfo and written to the config table with the
 * time it arrived.
 */
package com.quaralia.gxfgy.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.model.LoginModel;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.application.FrmApplication;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.app.util.OkHttpUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.security.MD5Util;
import com.quaralia.gxfgy.restapi.GXOauthApiCall;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.sso.bean.SsoConfigBean;
import com.quaralia.sso.bean.TokenBean;
import com.quaralia.sso.model.SsoModel;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 统一身份认证model，管理总结
 */
public class GXLoginModel extends LoginModel {
    /**
     * 统一身份认证服务接口管理
     */
    private static SsoModel tokenPresenter;
    /**
     * 统一身份认证授权，token存储对象
     */
    private TokenBean tokenBean;
    /**
     * 表示自动登录请求token是否正在进行
     */
    private boolean isGettingToken = false;
    /**
     * 保存刷新token的最大次数，防止无限循环
     */
    private int refreshTokenMaxCount = 3;
    /**
     * 标记token刷新失败后，是否自动退出登录，默认false。
     * 如果true的时候，token刷新请求报错401无权限的时候，会自动退出登录并退到登录界面。
     */
    private boolean isAutoLogout = false;
    /**
     * 标记是否正在等待退出的过程中
     */
    private boolean isWaittingQuit = false;

    /**
     * 用户最后获取token成功的时间，毫秒时间戳
     */
    private String lastGetTokenTime = FrmDbUtil.getConfigValue("key_userGetTokenTime");

    /**
     * Built once in the constructor from config and passed to every GXOauthApiCall.getToken call,
     * so config changes made after construction are not seen here.
     */
    private SsoConfigBean ssoConfigBean;

    /**
     * 获取token的回调函数
     */
    private SimpleCallBack<JsonObject> callBack;

    /**
     * Optional extra request fields, forwarded unchanged to GXOauthApiCall.getToken; null until
     * setExtraParams is called.
     */
    private Map<String, String> extraParams;


    public GXLoginModel() {
        SsoConfigBean ssoConfigBean = new SsoConfigBean();
        ssoConfigBean.oauthresturl = FrmDbUtil.getConfigValue("oauth-rest-url");
        ssoConfigBean.oauthclientid = FrmDbUtil.getConfigValue("oauth-client-id");
        ssoConfigBean.oauthclientsecret = FrmDbUtil.getConfigValue("oauth-client-secret");
        ssoConfigBean.oauthscope = FrmDbUtil.getConfigValue("oauth-client-scope");
        this.ssoConfigBean = ssoConfigBean;

    }

    /**
     * 请求token
     *
     * @param loginid  用户名
     * @param pwd      密码
     * @param callBack 回调
     */
    @Override
    public void requestToken(Context context, String loginid, String pwd, Map<String, String> params, SimpleCallBack<JsonObject> callBack) {
        //未集成则不调用sso
        if (CommonInfo.getInstance().pluginEnable("sso")) {
            // The plugin is addressed by route name, and the operation and its input travel as the
            // map entries method and plaintext.
            Map<String, String> sm2 = new HashMap<>();
            sm2.put("method", "encryptSM2");
            sm2.put("plaintext", pwd);
            PluginRouter.getInstance().route(context, "sm.provider.operation", sm2, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject result) {
                    // The ciphertext is read from the reply's result field.
                    String pwdSm2 = result.get("result").getAsString();

                    // The plain password goes in pwd and the ciphertext in pwdSM, and params is an
                    // empty JSON object; the encrypt type comes from a string resource, so that
                    // resource chooses getToken's branch.
                    getToken(context, loginid, pwd, context.getString(R.string.encrypttype), pwdSm2, "{}", callBack);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                    if (callBack != null) {
                        // Any encryption failure reaches the caller as code 0 with a fixed message
                        // and no data.
                        callBack.onFailure(0, "密码加密失败", null);
                    }
                }
            });
        } else {
            // Without the sso plugin the caller sees success with a null result, so onResponse
            // must accept a null JsonObject.
            if (callBack != null) {
                callBack.onResponse(null);
            }
        }
    }

    //获取token，按加密类型处理密码
    public void getToken(Context context, String loginid, String pwd, String encrypttype, String pwdSM, String params, SimpleCallBack<JsonObject> callBack) {
        // While a request is in flight, the caller fails at once with code 1001 and no second
        // request is queued.
        if (checkIsRequesting(callBack)) {
            //不能在刷新token中调用此方法
            return;
        }
        // Kept so that dealUnlogin can report to the caller of the latest request.
        this.callBack = callBack;
        // An empty loginid falls back to the loginid in the current user's stored info.
        if (TextUtils.isEmpty(loginid)) {
            loginid = CommonInfo.getInstance().getUserInfo().optString("loginid");
        }
        // Type "0" sends pwd as given, type "2" swaps it for the plugin's SM2 ciphertext, and any
        // other value sends MD5Util.authPassword(pwd); pwdSM is passed through in every case.
        if (TextUtils.equals("0", encrypttype)) {
            Call<ResponseBody> call = GXOauthApiCall.getToken(ssoConfigBean, loginid, pwd, pwdSM, params, extraParams);
            requestToken(context, call, false, callBack);
        } else if (TextUtils.equals("2", encrypttype)) {
            Map<String, String> sm2 = new HashMap<>();
            sm2.put("method", "encryptSM2");
            sm2.put("plaintext", pwd);
            // Copied to a local because loginid may be reassigned above, and the anonymous
            // callback can only capture effectively final variables.
            String finalLoginid = loginid;
            PluginRouter.getInstance().route(context, "sm.provider.operation", sm2, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject result) {
                    String pwdSm2 = result.get("result").getAsString();

                    Call<ResponseBody> call = GXOauthApiCall.getToken(ssoConfigBean, finalLoginid, pwdSm2, pwdSM, params, extraParams);
                    requestToken(context, call, false, callBack);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                    if (callBack != null) {
                        callBack.onFailure(0, "密码加密失败", null);
                    }
                }
            });
        } else {
            String authPwd = MD5Util.authPassword(pwd);
            Call<ResponseBody> call = GXOauthApiCall.getToken(ssoConfigBean, loginid, authPwd, pwdSM, params, extraParams);
            requestToken(context, call, false, callBack);
        }
    }

    /**
     * Runs a prepared token call; a null call fails the callback with code 0 and null message and
     * data.
     */
    private void requestToken(Context context, Call<ResponseBody> call, boolean isAutoRequest, SimpleCallBack<JsonObject> callBack) {
        if (call == null) {
            if (callBack != null) {
                callBack.onFailure(0, null, null);
            }
            return;
        }
        // Set before the request starts and cleared in both the response and failure callbacks;
        // checkIsRequesting relies on this pairing.
        isGettingToken = true;
        SimpleRequest request = new SimpleRequest(context, call, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                isGettingToken = false;
                int code = response.code();
                String responseString = null;
                // A response outside the 2xx range has its payload in errorBody, so that is read
                // when body is null.
                ResponseBody body = response.body();
                if (body == null) {
                    body = response.errorBody();
                }
                if (body != null) {
                    try {
                        responseString = body.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                String errorMsg = "";
                JsonObject json = null;
                // Only HTTP 200 is parsed. Success also needs a status.code of 1 or 200 in the
                // JSON and a custom object, which holds the token data.
                if (200 == code && responseString != null) {
                    try {
                        json = new JsonParser().parse(responseString).getAsJsonObject();
                        int statusCode = json.get("status").getAsJsonObject().get("code").getAsInt();
                        JsonObject statusObj = json.get("status").getAsJsonObject();
                        // status.text, when present, becomes the message passed to onFailure if
                        // the status code is not a success value.
                        if (statusObj.has("text")) {
                            errorMsg = json.get("status").getAsJsonObject().get("text").getAsString();
                        }
                        if (statusCode == 1 || statusCode == 200) {
                            JsonObject custom = json.get("custom").getAsJsonObject();
                            TokenBean tokenBean = new Gson().fromJson(custom, TokenBean.class);
                            if (tokenBean != null) {
                                // 获取token成功
                                GXLoginModel.this.tokenBean = tokenBean;
                                // Milliseconds since the epoch, stored as a string in the same
                                // config key read at construction.
                                lastGetTokenTime = String.valueOf(System.currentTimeMillis());
                                CommonInfo.getInstance().setToken(new JSONObject(custom.toString()));
                                //保存token到数据库
                                FrmDbUtil.setConfigValue("key_userToken", custom.toString());
                                FrmDbUtil.setConfigValue("key_userGetTokenTime", lastGetTokenTime);
                                if (callBack != null) {
                                    callBack.onResponse(custom);
                                }
                                // Returning here skips the shared onFailure at the end; a parse
                                // exception, a non-success status or a non-200 code all fall
                                // through and report the HTTP code.
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (401 == code && isAutoLogout) {//刷新token失败
                    // A 401 reaches dealUnlogin only when isAutoLogout is true; otherwise it is
                    // reported as an ordinary failure below.
                    dealUnlogin(response);
                    return;
                }
                if (callBack != null) {
                    callBack.onFailure(code, errorMsg, json);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isGettingToken = false;
                if (callBack != null) {
                    callBack.onFailure(0, "", null);
                }
            }
        });
        request.setAutoRefreshToken(false);
        request.call();
    }

    /**
     * 处理未登录问题
     *
     * @param response
     */
    private void dealUnlogin(final Response<ResponseBody> response) {
        // The 401 counts only if the Authorization header actually sent matches the header token
        // OkHttpUtil holds now; otherwise the caller gets code 1001 and no dialog is shown.
        boolean isFromCurrentUser = checkToken(response);
        if (!isFromCurrentUser) {
            //token不对应的是其他用户的请求，这时不处理
            if (callBack != null) {
                callBack.onFailure(1001, null, null);
            }
            return;
        }
        // The flag keeps a single expiry dialog open when several 401s arrive; it is set only when
        // a top activity exists and cleared when the user confirms.
        if (!isWaittingQuit) {
            final Activity activity = AppUtil.getApplication().getStackTopActivity();
            if (activity != null) {
                isWaittingQuit = true;
                // Confirming clears the flag and logs out through quitLogin, using the activity
                // captured when the dialog opened.
                DialogUtil.showConfirmDialog(activity, activity.getString(R.string.prompt),
                        activity.getString(com.quaralia.ui.R.string.login_expired), false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isWaittingQuit = false;
                                FrmApplication.getInstance().quitLogin(activity);
                            }
                        });
            }
        }
    }

    private boolean checkIsRequesting(SimpleCallBack callBack) {
        if (isGettingToken) {
            if (callBack != null) {
                callBack.onFailure(1001, "", null);
            }
            return true;
        }

        return false;
    }

    /**
     * Must be called before getToken to take effect; the map is stored by reference and sent with
     * each later token request.
     */
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    private boolean checkToken(Response<ResponseBody> response) {
        String token = response.raw().request().header("Authorization");
        // A missing or empty header returns false, so a request sent without a token is never
        // treated as the current user's.
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        String headerToken = OkHttpUtil.getHeaderToken();
        return TextUtils.equals(headerToken, token);
    }
}
