/*
 * Drives the login screen. On start it may check for an app update, shows the last login id and,
 * until the user has agreed, a privacy dialog. A login is a chain of asynchronous model calls:
 * token, user info, EMP check, IM login, role type. Each step starts only from the previous step's
 * success callback, and failures report to the view. Failed token attempts are stored in a config
 * entry under lockLoginid as "failtime+count", which checkMoreFail reads to block the account for
 * ten minutes after more than three quick failures, so checkMoreFail should run before startLogin.
 * onDestroy drops the view and page control, so callbacks test them before use.
 */
package com.quaralia.app.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.app.impl.ILogin;
import com.quaralia.app.util.UpdateApp;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.ejs.view.webview.EJSWebView;
import com.quaralia.gxfgy.model.GXLoginModel;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.JsonObject;

import java.util.Map;

import org.json.JSONObject;

public class LoginPresenter implements ILogin.IPresenter {
    private UpdateApp updateApp;
    private IPageControl pageControl;
    private ILogin.IView loginView;
    private ILogin.IModel loginModel;
    /**
     * Set true when a login starts and cleared on each failure path and once the IM login
     * succeeds; isLogining() returns it.
     */
    private boolean isLogining = false;//是否正在登录中
    /**
     * Config key for the failure record. It stays the bare "lock_" until checkMoreFail switches it
     * to "lock_" plus an account id, so failures counted before any check are stored under the
     * bare key.
     */
    private String lockLoginid = "lock_";
    /**
     * Shared by checkMoreFail and loginMoreFail; each reassigns it from the clock before use, so
     * its value between calls has no meaning.
     */
    private long currentTime = 0l;//当前时间

    public LoginPresenter(IPageControl pageControl, ILogin.IView loginView) {
        this.pageControl = pageControl;
        this.loginView = loginView;
        // The model is always GXLoginModel; no other implementation can be injected.
        loginModel = new GXLoginModel();
    }

    @Override
    public void start() {
        // The update check runs only when the launching intent carries needCheckUpdate=true; it
        // shows a progress dialog but no toast.
        if (pageControl != null && pageControl.getActivity().getIntent().getBooleanExtra("needCheckUpdate", false)) {
            updateApp = new UpdateApp(pageControl);
            updateApp.setShowProgressDialog(true);
            updateApp.setShowToast(false);
            updateApp.checkUpdate();
        }

        if (loginView != null) {
            loginView.showLastLoginId(loginModel.getLastLoginId());
        }

        showPrivacy();
    }

    @Override
    public void onDestroy() {
        // Releases the updater and clears the view and page control, so callbacks still pending
        // afterwards skip their view and page work.
        if (updateApp != null) {
            updateApp.onDestroy();
            updateApp = null;
        }
        if (loginView != null) {
            loginView = null;
        }

        if (pageControl != null) {
            pageControl = null;
        }
    }

    @Override
    public void initFaceLoginView(String loginId) {

    }

    @Override
    public void startLogin(final String loginid, final String pwd, Map<String, String> data) {
        // Set before any request so isLogining() reports true for the whole chain; the person DB
        // is cleaned before a new token is requested.
        isLogining = true;
        loginModel.cleanPersonDb();
        if (pageControl != null) {
            loginModel.requestToken(pageControl.getContext(), loginid, pwd, data, new SimpleCallBack<JsonObject>() {
                // A successful token request deletes this account's failure record, so the count
                // starts again from zero, and then requests user info.
                @Override
                public void onResponse(JsonObject response) {
                    //通用登录成功
                    FrmDbUtil.deleteConfigValue(lockLoginid);
                    if (pageControl != null) {
                        requestUserInfo(loginid, pwd);
                    }
                }

                @Override
                public void onFailure(int errorCode, String message, JsonObject response) {
                    isLogining = false;
                    if (loginView != null) {
                        // Only error code 200 counts toward the lockout; any other code just
                        // passes its message to the view.
                        if (errorCode == 200) {
                            if (loginMoreFail()) {//已经超过三次失败
                                loginView.onLoginMoreFail();
                            } else {
                                loginView.onLoginFail(message);
                            }
                        } else {
                            loginView.onLoginFail(message);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void clearLoginInfo() {
        loginModel.clearLoginInfo();
    }

    @Override
    public boolean isLogining() {
        return isLogining;
    }

    /**
     * 判断该账号是否允许再次进行登录尝试
     * 如果该账号最后失败时间大于10分钟，允许再次进行尝试
     * 如果失败次数大于3次，不允许再次尝试
     *
     * @return 是否允许再次尝试登录
     */
    @Override
    public boolean checkMoreFail(String loginid) {
        // After this branch the key always equals "lock_" plus loginid: it is reassigned when no
        // record exists or the key names a different account, and otherwise it already matches.
        if (TextUtils.isEmpty(FrmDbUtil.getConfigValue(lockLoginid)) || !lockLoginid.equals("lock_" + loginid)) {
            lockLoginid = "lock_" + loginid;
        }
        String configValue = FrmDbUtil.getConfigValue(lockLoginid);
        //记录已经登录失败的次数
        int count = 0;
        //记录该账号错误时间
        long failtime = 0;
        if (TextUtils.isEmpty(configValue)) {//该账号之前没有登录失败过
            return true;
        } else {
            // The stored value is "failtime+count" split on a literal '+'; an unparsable count
            // falls back to -1.
            count = StringUtil.parse2int(configValue.split("\\+")[1], -1);
            failtime = Long.parseLong(configValue.split("\\+")[0]);
            currentTime = System.currentTimeMillis();
            // A positive count means the limit has not been reached; zero is the lock marker
            // written by loginMoreFail, and a fallback of -1 also takes the lock path.
            if (count > 0) {//未被锁定
                return true;
            } else {
                //判断当前时间与失败时间是否大于10分钟
                if ((currentTime - failtime) / 1000 < 10 * 60) {//不足十分钟
                    // Each blocked attempt rewrites the fail time to now, so the ten-minute wait
                    // restarts: locked at 0 and retried at 9 minutes, the next allowed attempt is
                    // after 19 minutes.
                    FrmDbUtil.setConfigValue(lockLoginid, currentTime + "+" + count);
                    return false;
                } else {
                    // After ten minutes the record is removed, so the account starts again with a
                    // fresh count.
                    FrmDbUtil.deleteConfigValue(lockLoginid);
                    return true;
                }
            }
        }
    }

    /**
     * 处理登录失败情况
     *
     * @return 是否超过三次失败
     */
    private boolean loginMoreFail() {
        /**
         * 先查看该账号之前登录失败的次数
         * 当前时间
         * 如果之前没有登录失败过，更新数据库
         * 如果之前有失败次数，而且与当前时间差<1分钟，次数+1
         * 如果之前有失败次数，而且与当前时间差>=1分钟，失败次数重置为1，并更新失败时间
         */
        String configValue = FrmDbUtil.getConfigValue(lockLoginid);

        //记录已经登录失败的次数
        int count = 0;
        //记录该账号错误时间
        long failtime = 0;
        currentTime = System.currentTimeMillis();

        // With no record, this failure becomes count 1 at the current time.
        if (TextUtils.isEmpty(configValue)) {//该账号之前没有登录失败过
            count = 1;
            failtime = currentTime;
        } else {
            failtime = Long.parseLong(configValue.split("\\+")[0]);
            count = StringUtil.parse2int(configValue.split("\\+")[1], -1);
            //判断当前时间与失败时间是否小于一分钟
            if ((currentTime - failtime) / 1000 < 60) {
                count++;
            } else {
                count = 1;
                failtime = currentTime;
            }
        }
        //到这里，user错误已经更新
        if (count > 3) {
            count = 0;
            failtime = currentTime;
            FrmDbUtil.setConfigValue(lockLoginid, failtime + "+" + count);
            return true;
        }
        FrmDbUtil.setConfigValue(lockLoginid, failtime + "+" + count);

        return false;
    }

    private void requestUserInfo(final String loginid, final String pwd) {
        loginModel.requestUserInfo(pageControl.getContext(), new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // A null response is treated as a failure and reported to the view with a null
                // message.
                if (response != null) {
                    //如果开通了即时通讯权限且登录成功后无seqid回传，无法使用即时通讯功能，因此在此处进行拦截和处理
                    if (CommonInfo.getInstance().pluginEnable("qim|fastmsg|ccim") && (!response.has("sequenceid") || TextUtils.isEmpty(response.get("sequenceid").getAsString()))
                            && loginView != null) {
                        isLogining = false;
                        loginView.onLoginFail("缺少即时通讯id");
                        return;
                    }
                    // The user info is stored as JSON text; checkEMP reads loginid, userguid and
                    // displayname back from it.
                    CommonInfo.getInstance().setUserInfo(response.toString());
                    if (pageControl != null) {
                        checkEMP(loginid, pwd);
                    }
                } else {
                    isLogining = false;
                    if (loginView != null) {
                        loginView.onLoginFail(null);
                    }
                }

            }

            @Override
            public void onFailure(int errorCode, String message, JsonObject response) {
                isLogining = false;
                if (loginView != null) {
                    loginView.onLoginFail(message);
                }
            }
        });
    }

    private void checkEMP(final String loginid, final String pwd) {
        JSONObject userInfo = CommonInfo.getInstance().getUserInfo();
        loginModel.checkEMP(pageControl.getContext(), userInfo.optString("loginid"), userInfo.optString("userguid"),
                userInfo.optString("displayname"), new SimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        JsonObject obj = (JsonObject) response;
                        // The response is cast to JsonObject and its "code" read; 1010 ends the
                        // login through onCheckFail, and any other code goes on to the IM login.
                        if (obj.get("code").getAsInt() == 1010) {
                            isLogining = false;
                            if (loginView != null) {
                                loginView.onCheckFail();
                            }
                        } else {
                            if (pageControl != null) {
                                loginIM(loginid, pwd);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message, JsonObject response) {
                        isLogining = false;
                        if (loginView != null) {
                            loginView.onLoginFail(message);
                        }
                    }
                });
    }

    private void loginIM(final String loginid, final String pwd) {
        loginModel.loginIM(pageControl.getContext(), loginid, pwd, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // The flag is cleared before the role-type request; that request's failure path
                // clears it again. The role type is requested and the password tip flag written
                // only while the view is attached.
                isLogining = false;
                if (loginView != null) {
                    gxhGetRoleType();
                    // tip4ModifyInitPwd becomes "1" when the entered password equals the stored
                    // init_pwd, otherwise "0".
                    if (TextUtils.equals(pwd, FrmDbUtil.getConfigValue("init_pwd"))){
                        FrmDbUtil.setConfigValue("tip4ModifyInitPwd","1");
                    }else {
                        FrmDbUtil.setConfigValue("tip4ModifyInitPwd","0");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message, JsonObject response) {
                isLogining = false;
                if (loginView != null) {
                    loginView.onLoginFail(message);
                }
            }
        });
    }

    public void gxhGetRoleType() {
        // Success ignores the response body and only tells the view the login succeeded.
        loginModel.gxhGetRoleType(pageControl.getContext(), new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject response) {
                if (loginView != null) {
                    loginView.onLoginSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode, String message, JsonObject response) {
                isLogining = false;
                if (loginView != null) {
                    loginView.onLoginFail(message);
                }
            }
        });
    }

    private void showPrivacy() {
        // The dialog appears each time until PrivacyisAgree is "1".
        if (!TextUtils.equals(FrmDbUtil.getConfigValue("PrivacyisAgree"),"1")){
            EJSWebView webView = new EJSWebView(pageControl.getContext());
            DisplayMetrics dm = new DisplayMetrics();
            pageControl.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The web view takes 65% of the screen height; on a 1920-pixel-high display that is
            // 1248 pixels.
            int height = (int) (dm.heightPixels*0.65);
            webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);

            // Loads privacy_url when it is set, otherwise the privacy page bundled in the app
            // assets.
            webView.loadUrl(TextUtils.isEmpty(FrmDbUtil.getConfigValue("privacy_url"))?"file:///android_asset/conceal.html":FrmDbUtil.getConfigValue("privacy_url"));

            DialogUtil.showCustomeDialog(pageControl.getContext(), pageControl.getContext().getString(R.string.privacy_title), false, webView,
                    0, pageControl.getContext().getString(R.string.privacy_agree), pageControl.getContext().getString(R.string.privacy_refuse), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Agreeing stores the flag so later starts skip the dialog.
                            FrmDbUtil.setConfigValue("PrivacyisAgree","1");
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Refusing dismisses the dialog and ends the whole process.
                            System.exit(0);
                        }
                    });
        }
    }

}
