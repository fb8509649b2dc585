/*
 * Application base class that, in the main process only, publishes itself as a static singleton,
 * sets up the global image loader with an AuthImageDownloader, and registers itself for activity
 * lifecycle callbacks. Those callbacks keep an ordered list of live activities, where the last one
 * created is the top. They also count started minus stopped activities to detect foreground and
 * background switches, and clear the killed flag once the configured initial activity is created.
 * Subclasses hook into onForeground and onBackground. Every time resources are fetched, the font
 * scale is forced back to the default.
 */
package com.quaralia.core.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.quaralia.core.net.AuthImageDownloader;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.LogUtil;
import com.quaralia.core.util.common.RuntimeUtil;
import com.quaralia.core.util.device.PermissionUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Application基础类 包括Activity的堆栈管理、图片加载器初始化
 *
 */

public class FrmApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set by initInstance; getInstance throws until then, and a secondary process gets no instance
     * from onCreate because it returns early.
     */
    private static FrmApplication instance;

    private boolean isActive = false;
    /**
     * Started minus stopped activities; reaching zero or below marks the app as being in the
     * background.
     */
    private int mFinalCount;
    /**
     * Time of the last switch to background, in milliseconds; it stays zero until then, and
     * onActivityStarted reads that as a cold start.
     */
    private long lastActiveTime;
    /**
     * Starts true; this class clears it only when an activity whose class name equals
     * initActivityClass is created.
     */
    private boolean isKilled = true;

    public String initActivityClass;
    /**
     * activity管理堆栈
     */
    private List<Activity> activityList = new ArrayList<>();

    public static synchronized void initInstance(FrmApplication frmApp) {
        // Only the first call sets the instance; later calls are ignored.
        if (instance == null) {
            instance = frmApp;
        }
    }

    public static synchronized FrmApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Application未初始化");
        } else {
            return instance;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any process whose name differs from the package name stops here, so none of the setup
        // below runs there.
        if (!isMainProcess()) {
            return;
        }
        // Must run before the lifecycle callbacks are registered, since onActivityCreated compares
        // against initActivityClass.
        setInitActivityClass();
        initInstance(this);
        //ImageLoader全局配置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).imageDownloader(new AuthImageDownloader(this)).build();
        ImageLoader.getInstance().init(config);
        //注册activity生命周期监听
        registerActivityLifecycleCallbacks(this);
        // Logs are cleared on a separate thread, and only if storage permission is already
        // granted.
        if (PermissionUtil.checkPermissionAllGranted(getApplicationContext(), PermissionUtil.PERMISSION_STORAGE)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.clearLogs();
                }
            }).start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resets the font scale on the resources through getResources; newConfig itself is passed
        // on unchanged.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A non-default scale, e.g. 1.3, is replaced by a default configuration, so text ignores
        // the system font size setting.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 获取当前栈顶Activity
     *
     * @return
     */
    public Activity getStackTopActivity() {
        if (activityList == null || activityList.isEmpty()) {
            // Returns null when no activity is alive.
            return null;
        }
        int position = activityList.size() - 1;
        return activityList.get(position);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityList.add(activity);
        if (TextUtils.equals(activity.getClass().getName(), initActivityClass)) {
            setAppIsKilled(false);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mFinalCount++;
        // Only the first start after being in the background fires onForeground; it is a cold
        // start while lastActiveTime is still zero.
        if (!isActive) {
            isActive = true;
            onForeground(activity, lastActiveTime <= 0);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        //判断是否是从前台切到后台
        mFinalCount--;
        // E.g. A starts (1), B starts (2), A stops (1): still in the foreground; B stops (0) and
        // the background switch fires.
        if (mFinalCount <= 0) {
            isActive = false;
            lastActiveTime = System.currentTimeMillis();
            onBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 当前应用是不是主进程
     *
     * @return
     */
    public boolean isMainProcess() {
        boolean bRet = true;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Returns false only if the running process entry with this pid has a name other than
            // the package name; if no entry matches, the result stays true.
            for (ActivityManager.RunningAppProcessInfo rai : am.getRunningAppProcesses()) {
                if (rai.pid == android.os.Process.myPid() && !TextUtils.equals(rai.processName, getPackageName())) {
                    bRet = false;
                    break;
                }
            }
        }
        return bRet;
    }

    public void setAppIsKilled(boolean killed) {
        this.isKilled = killed;
    }

    public boolean isAppKilled() {
        return this.isKilled;
    }

    /**
     * 当前程序是否处于前台
     *
     * @return true为前台，false为后台
     */
    public boolean isAppForeground() {
        return isActive;
    }

    /**
     * 程序最近一次切到后台的时间，从未切到后台时为0
     *
     * @return 单位为毫秒
     */
    public long getLastActiveTime() {
        return lastActiveTime;
    }

    /**
     * 程序切换到后台
     */
    public void onBackground() {
    }

    /**
     * 程序切换到前台
     *
     * @param bColdStart 是否是冷启动
     */
    public void onForeground(Activity activity, boolean bColdStart) {
    }

    /**
     * 设置初始页面类名
     */
    public void setInitActivityClass() {
        initActivityClass = RuntimeUtil.getInitActivity(this);
    }


    /**
     * 获取当前堆栈中的所有Activity
     *
     * @return 当前堆栈中的所有Activity
     */
    public List<Activity> getStackActivityList() {
        // Returns the live list itself, so callers see later changes and can modify it.
        return activityList;
    }

    /**
     * 退出登录
     */
    public void quitLogin(Context context) {
        // context is only checked for null and is not otherwise used.
        if (context == null) {
            return;
        }
        CommonInfo.getInstance().clearToken();
        // Finishes each listed activity not already finishing, then clears the list, so the later
        // onActivityDestroyed removals find nothing.
        for (Activity activity : activityList) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
