/*
 * Sets the app up when it starts. Every process runs this, but secondary processes only initialise
 * CCIM push by reflection and return. The main process adds crash handling, a download client with
 * fixed timeouts, a signing check that can end the process, one theme, the video and toast
 * libraries, bridge APIs and a plugin provider. Lifecycle hooks clear notifications, may require
 * fingerprint or gesture unlock after more than 30 seconds idle, warn when login pages go to the
 * background on old Android versions, and set status bar icons. On logout, enabled SSO, IM and
 * message plugins are told to end their sessions, and stored login configuration is cleared.
 */
package com.quaralia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.quaralia.app.crash.CrashHandler;
import com.quaralia.app.plugin.OpenNewPageAction;
import com.quaralia.app.view.ChangePwdActivity;
import com.quaralia.app.view.LoginActivity;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.DownloadHttpsConnection;

import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.RuntimeUtil;
import com.quaralia.core.util.device.NotificationUtil;
import com.quaralia.core.util.reflect.ReflectUtil;
import com.quaralia.ejs.jsbridge.JSBridge;
import com.quaralia.gxfgy.ejsapi.GXEjsApi;
import com.quaralia.app.restapi.CustomEjsApi;
import com.quaralia.ejs.view.EJSWebLoader;
import com.quaralia.gxfgy.ejs.GXPageApi;
import com.quaralia.gxfgy.util.GXRoleTypeUtil;
import com.quaralia.plugin.PluginProvider;
import com.quaralia.plugin.application.PluginApplication;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.ThemeBean;
import com.quaralia.ui.baseactivity.control.ThemeControl;
import com.quaralia.ui.component.lockfinger.activity.FingerLoginActivity;
import com.quaralia.ui.component.lockfinger.util.FingerPrintUtil;
import com.quaralia.ui.component.lockpattern.activity.GestureLoginActivity;
import com.quaralia.ui.component.lockpattern.util.LockPatternUtil;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppApplication extends PluginApplication {


    public static String mAppKey;
    public static String mAccessToken;
    public static String mOpenApiServer;
    public static String mOpenAuthApiServer;

    @Override
    public void onCreate() {
        super.onCreate();

        //这里在所有进程都会执行
        if (!isMainProcess()) {
            // 解决进程间通讯问题
            initCCIMPush();
            // Returning here keeps crash handling, downloads, the signing check and every
            // registration below out of secondary processes.
            return;
        }

        //这里只有主进程才会执行
        CrashHandler.getInstance().init();

        // Each download connection builds its own OkHttpClient with a 20 second connect and a 30
        // second read timeout, wrapped in DownloadHttpsConnection.
        DownloadConnection.Factory factory = new DownloadConnection.Factory() {
            @Override
            public DownloadConnection create(String url) throws IOException {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS);
                return new DownloadHttpsConnection(builder.build(), url);
            }
        };

        // Installed as the OkDownload singleton so every later download goes through this factory.
        OkDownload.setSingletonInstance(new OkDownload.Builder(this)
                .connectionFactory(factory).build());

        // 确保签名合法
        if (!TextUtils.equals(getString(R.string.jks_md5).toLowerCase(), RuntimeUtil.getSignMd5(this).toLowerCase())) {
            // Both MD5 strings are lowercased first, so letter case never causes a mismatch. A
            // real mismatch ends the process before the theme or any bridge API is set up.
            System.exit(0);
        }

        // 主题定义
        List<ThemeBean> themeBeanList = new ArrayList<>();
        // A single theme: the top bar takes its background from the hex value and its back image
        // and text colours from resources.
        ThemeBean themeBean = new ThemeBean();
        themeBean.themeId = "theme_default_blue";
        themeBean.topbarBackground = "#1A86F3";
        themeBean.topbarBackImage = R.mipmap.img_back_nav_btn_white;
        themeBean.topbarButtonTextColor = R.color.white;
        themeBean.topbarTitleTextColor = R.color.white;

        themeBeanList.add(themeBean);
        // The active theme id comes from the first list entry, the only one defined.
        ThemeControl.getInstance().setThemeId(themeBeanList.get(0).themeId);
        ThemeControl.getInstance().initTheme(themeBeanList);

        // 海康威视视频sdk初始化
        HikVideoPlayerFactory.initLib(null, true);

        // toast工具类
        Utils.init(this);

        // Toasts get a translucent black background (alpha 0x99 in ARGB), opaque white text and
        // centred placement.
        ToastUtils.setBgColor(Color.parseColor("#99000000"));
        ToastUtils.setMsgColor(Color.parseColor("#FFFFFFFF"));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);

        // The app's own bridge APIs become callable under their RegisterName from EJS pages in the main
        // process only.
        JSBridge.register(GXPageApi.RegisterName, GXPageApi.class);
        JSBridge.register(GXEjsApi.RegisterName, GXEjsApi.class);
        JSBridge.register(CustomEjsApi.RegisterName, CustomEjsApi.class);
        // The app's own pages as plugin "workplatform": workplatform.provider.openNewPage
        PluginRouter.getInstance().registerProvider("workplatform", "provider", new PluginProvider() {
            @Override
            protected void registerActions() {
                registerAction("openNewPage", new OpenNewPageAction());
            }
        });

    }

    private void initSDK(){
    }

    private void LoadDefaultSdkInitParams(){
        mAppKey = "YOUR_APP_KEY";
        mAccessToken = "";
        mOpenApiServer = "https://open.ys7.com";
        mOpenAuthApiServer = "https://openauth.ys7.com";
    }
    @Override
    public void onForeground(Activity activity, boolean foreground) {
        super.onForeground(activity, foreground);

        // Notifications are cleared on every call, whatever the foreground flag is.
        RuntimeUtil.cancelAllNotify(activity);

        // The unlock check runs only when foreground is false and a user is logged in.
        if (!foreground) {
            // 检查是否要手势验证
            if (CommonInfo.getInstance().isLogin()) {
                checkLockpattern(activity, getLastActiveTime());
            }
        }
    }

    @Override
    public void onBackground() {
        super.onBackground();

        // Android 5.0以下，登录或修改密码页退到后台时发通知提醒
        if (Build.VERSION.SDK_INT < 21) {
            // Only the activity at the top of the stack is checked. Any other page shows no
            // notice.
            Activity current = getStackTopActivity();
            if (current instanceof LoginActivity || current instanceof ChangePwdActivity) {

                NotificationUtil notificationUtil = new NotificationUtil(this);
                notificationUtil.setTicker(getString(R.string.warn_background));
                notificationUtil.setText(getString(R.string.warn_background));
                notificationUtil.setIntent(RuntimeUtil.getLaunchAppIntent(this));
                notificationUtil.showNotify(0, "2");
            }
        }
    }

    @Override
    public void quitLogin(Context cxt) {

        // The SSO cancelToken request is routed before super.quitLogin runs and only when the sso
        // plugin is enabled.
        if(CommonInfo.getInstance().pluginEnable("sso")){
            Map<String, String> bundle = new HashMap<>();
            bundle.put("method","cancelToken");
            PluginRouter.getInstance().route(cxt,"sso.provider.serverOperation",bundle,null);
        }

        super.quitLogin(cxt);

        // 取消新消息提醒
        RuntimeUtil.cancelAllNotify(cxt);

        // The login page opens after the base logout and the notification clearing.
        LoginActivity.go(cxt);


        // 关闭集成IM通信连接
        String imPluginName = null;
        // Only the first enabled IM plugin, checked in the order qim, fastmsg, ccim, receives the
        // logout. If several are enabled, the later ones are not told.
        if (CommonInfo.getInstance().pluginEnable("qim")) {
            imPluginName = "qim";
        } else if (CommonInfo.getInstance().pluginEnable("fastmsg")) {
            imPluginName = "fastmsg";
        } else if (CommonInfo.getInstance().pluginEnable("ccim")) {
            imPluginName = "ccim";
        }
        if (imPluginName != null) {
            Map<String, String> bundle = new HashMap<>();
            bundle.put("method", "logout");
            // This route overload takes plugin, provider and action as separate arguments, unlike
            // the dotted paths used for sso and message.
            PluginRouter.getInstance().route(cxt, imPluginName, "provider", "serverOperation", bundle, null);
        }
        //关闭消息插件连接
        if (CommonInfo.getInstance().pluginEnable("message")) {
            Map<String, String> bundle = new HashMap<>();
            bundle.put("method", "unRegisterMqttPush");
            PluginRouter.getInstance().route(cxt, "message.provider.serverOperation", bundle, null);
        }
        gxhQuit();
    }

    /**
     * 退出登录时清除相关配置
     */
    private void gxhQuit(){
        // Login info and the TRTC credentials are overwritten with empty values, while the role
        // entry is deleted outright and the in-memory role cache cleared.
        FrmDbUtil.setConfigValue("ejs_YSBM_LOGININFO", "");
        FrmDbUtil.setConfigValue("TRTC_ID", "");
        FrmDbUtil.setConfigValue("TRTC_PWD", "");

        FrmDbUtil.deleteConfigValue("ejs_role");
        GXRoleTypeUtil.getInstance().clear();
    }

    public static void checkLockpattern(Context activity, long mLastActiveTime) {
        // Fingerprint unlock takes priority. While it is on, the gesture setting is never
        // consulted.
        if(FingerPrintUtil.isFingerOpen()){
            // Opens only when more than 30 * 1000 ms have passed since mLastActiveTime. For
            // example, 31000 ms elapsed opens the screen, but exactly 30000 does not.
            if (System.currentTimeMillis() - mLastActiveTime > 30 * 1000) {
                FingerLoginActivity.go(activity);
            }
        }else if ("1".equals(FrmDbUtil.getConfigValue(LockPatternUtil.SET_Lockpattern()))) {
            if (System.currentTimeMillis() - mLastActiveTime > 30 * 1000) {
                GestureLoginActivity.go(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // 设置状态栏字体图标颜色为浅色，并修改背景为有色时的适配
        if (activity instanceof FrmBaseActivity && !(activity instanceof EJSWebLoader)) {
            // Runs on every resume of a FrmBaseActivity, and EJSWebLoader pages are left
            // untouched.
            try {
                FrmBaseActivity baseActivity = (FrmBaseActivity) activity;
                baseActivity.pageControl.setStatusBarFontIconDark(false);
            } catch (Exception e) {
                // 手机厂商定制ROM设置失败不处理
            }
        }
    }

    /***
     * 初始化CCIM推送管理器,此方法解决进程之间消息传递问题
     *
     */
    private void initCCIMPush() {
        // The class is looked up by name at runtime, with no compile-time reference, and called
        // with this Application as its only argument.
        String className = "com.quaralia.ccim.plugin.ApplicationLogic";
        String method = "initNoticePushManage";
        Class<?>[] paramTypes = {Application.class};
        Object[] args = {this};
        ReflectUtil.invokeMethod(className, method, paramTypes, args);
    }
}
