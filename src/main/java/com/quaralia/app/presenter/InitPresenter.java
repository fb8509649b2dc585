/*
 * Runs the launch screen: it uploads error logs, requests the app configuration, then on a timed
 * schedule either routes to the main page, an eJS page, the intro or login, or shows a blocking
 * warning. All timing goes through one Handler with three message kinds: 0 is the first routing
 * attempt three seconds after start, 1 is the last attempt twenty seconds later that shows the
 * warning if routing still fails, and 2 retries the config request two seconds after a failure. An
 * APK hash check, enabled by a string resource, gates each routing attempt, and errerToast carries
 * the text the warning shows.
 */
package com.quaralia.app.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.impl.IInit;
import com.quaralia.app.model.InitModel;
import com.quaralia.app.view.IntroActivity;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class InitPresenter implements IInit.IPresenter {
    /**
     * Latest error text for the warning: a failed config request's message or the hash-mismatch
     * text; when empty, the init_exit string is shown.
     */
    private String errerToast;
    /**
     * Set once a warning is shown; a later config failure then schedules no retry.
     */
    private boolean isShowWarning = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Short-circuit: routing is tried only when the hash check passes; a failed check
                // or no destination yet schedules the last attempt.
                if (!chechApkHash() || tryGo()) {
                    handler.sendEmptyMessageDelayed(1, 20000);
                }
            } else if (msg.what == 1) {
                // Last attempt: if the hash still fails or there is still no destination, the
                // screen stays on the warning.
                if (!chechApkHash() || tryGo()) {
                    isShowWarning = true;
                    if (initView != null && pageControl != null) {
                        initView.showWarning(TextUtils.isEmpty(errerToast) ? pageControl.getContext().getString(R.string.init_exit) : errerToast);
                    }
                }
            } else if (msg.what == 2) {
                requestAppConfig();
            }
        }
    };
    private IPageControl pageControl;
    private IInit.IView initView;
    private IInit.IModel initModel;

    public InitPresenter(IPageControl pageControl, IInit.IView initView) {
        this.pageControl = pageControl;
        this.initView = initView;
        initModel = new InitModel(pageControl);
    }

    @Override
    public void start() {
        if (!checkEnvironment() || pageControl == null) {
            return;
        }
        // The config request starts before the first routing attempt is scheduled, giving it three
        // seconds to finish.
        initModel.uploadErrorLog(pageControl.getContext());
        requestAppConfig();
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Dropping pending messages and nulling the handler stops any timed routing after the
            // screen is gone; the config callbacks check pageControl or initView for null before
            // they touch the handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (initView != null) {
            initView = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }
    }

    @Override
    public boolean checkEnvironment() {
        // Always true, so start() proceeds whenever pageControl is set.
        return true;
    }

    private void requestAppConfig() {
        initModel.requestAppConfig(pageControl.getContext(), new SimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                // After a successful config load a hash mismatch cancels all pending routing and
                // shows the warning at once.
                if (!chechApkHash()) {
                    isShowWarning = true;
                    if (initView != null && pageControl != null) {
                        handler.removeCallbacksAndMessages(null);
                        initView.showWarning(errerToast);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject object) {
                // Kept even when no retry follows, so a later warning can show this message.
                errerToast = errorMsg;
                if (pageControl == null || pageControl.getActivity().isFinishing()) {
                    return;
                }
                if (isShowWarning) {
                    return;
                }
                // Retries repeat every two seconds until a request succeeds, a warning is shown or
                // the page goes away.
                handler.sendEmptyMessageDelayed(2, 2000);
            }
        });
    }

    /**
     * Returns false after navigating and clearing pending messages. Returns true when there is no
     * destination yet. Order of preference: logged-in main page, then the eJS page, then login
     * with a configured server (the intro first on the first start).
     */
    private boolean tryGo() {
        // Login takes priority; a logged-in user goes to the main page before the eJS or server
        // checks run.
        if (initModel.getIsLogin()) {// 已登录
            if (null != initView) {
                initView.goMain();
                handler.removeCallbacksAndMessages(null);
                return false;
            }
        }
        if (!TextUtils.isEmpty(initModel.getJunmUrl())) {// eJS跳转
            if (null != initView) {
                initView.goEJSPage(initModel.getJunmUrl());
                handler.removeCallbacksAndMessages(null);
                return false;
            }
        }
        if (!TextUtils.isEmpty(CommonInfo.getInstance().getBusinessRestUrl())) {// 自定义服务器地址
            if (null != initView) {
                if (initModel.getIsFirst()) {// 首次使用：先看介绍页，其末页进入登录
                    // The first-start flag is cleared before the intro opens, so the next launch
                    // goes straight to login.
                    FrmDbUtil.setConfigValue(FrmConfigKeys.USER_IsFirst, "0");
                    IntroActivity.go(pageControl.getContext());
                    pageControl.getActivity().finish();
                } else {
                    initView.goLogin();
                }
                handler.removeCallbacksAndMessages(null);
                return false;
            }
        }
        // Reached when there is no login, no eJS address and no business REST address yet, or when
        // initView is null.
        return true;
    }

    /**
     * 校验apk的hash值
     */
    private boolean chechApkHash() {
        // The check runs only when this resource equals "1"; otherwise it always passes.
        if ("1".equals(pageControl.getActivity().getString(R.string.app_checkhash_enable))) {// 是否开启hash值校验
            String apkHash = getApkHash(pageControl.getActivity());
            String configValue = FrmDbUtil.getConfigValue("app-apk-hash");// 正确的hash值
            // Accepted when the computed hash appears anywhere in the stored value, so that value
            // may hold several hashes; an empty hash from a missing path or a read error is always
            // rejected.
            if (!TextUtils.isEmpty(apkHash) && configValue.contains(apkHash)) {
                return true;
            } else {
                errerToast = pageControl.getActivity().getString(R.string.warn_hash_wrong);
                return false;
            }
        }
        return true;
    }

    /**
     * 获取apk的hash值
     */
    private String getApkHash(Context context) {
        String code = "";
        String path = getApkPath(context);
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        MessageDigest messageDigest = null;
        FileInputStream fis = null;
        try {
            // Hashes the installed APK file with SHA-1, reading 1 KB at a time.
            messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[1024];
            int len = 0;
            fis = new FileInputStream(new File(path));
            while ((len = fis.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, len);
            }
            // Signum 1 keeps the value positive; toString(16) gives lowercase hex without leading
            // zeros, so a digest whose first byte is 0x0a gives a 39-character string beginning
            // with "a".
            BigInteger bigInt = new BigInteger(1, messageDigest.digest());
            code = bigInt.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return code;
    }

    /**
     * 获取apk路径
     */
    private String getApkPath(Context context) {
        String path = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // publicSourceDir is the path of the installed APK; if the lookup fails the path stays
            // empty and no hash is computed.
            path = info.applicationInfo.publicSourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return path;
    }
}
