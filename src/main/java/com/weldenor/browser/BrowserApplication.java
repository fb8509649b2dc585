/*
 * Runs process-wide setup at app start. It initializes WebRTC, installs a WebView provider when
 * running as the system user, does chip-specific setup chosen by platform checks, and caches the
 * UI mode type. The static init can be called with any Context, and getUiMode and isTVUiMode read
 * the cached MODE_TYPE afterwards. release undoes only the WebRTC part.
 */
package com.weldenor.browser;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Process;

import com.weldenor.browser.platform.Platform;
import com.weldenor.common.Logger.LogUtil;
import com.weldenor.media.MediaApplication;
import com.weldenor.sdk.Weldenor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BrowserApplication extends MediaApplication {
    /**
     * Holds a Configuration.UI_MODE_TYPE_* value. It reads 0 until init runs, then holds the
     * normal type or whatever UiModeManager reports.
     */
    public static int MODE_TYPE;
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("Browser", "Browser version=" + BuildConfig.BUILD_TIME);
        init(this);
    }

    public static void init(Context context) {
        initWebRtc(context);

        // Android's WebViewFactory refuses to serve privileged processes, so the provider is
        // installed by hand only when this process has the system uid.
        if (Process.myUid() == Process.SYSTEM_UID) {
            hookWebView();
        }
        // Weldenor setup runs only on HISI3798 devices. All of them except TS1500 also get
        // setVIFormat(2, 1920, 1080, 30).
        if (Platform.isHISI3798()) {
            initWeldenor();
            if (!Platform.isTS1500()) {
                Weldenor.getIVideoControl().setVIFormat(2, 1920, 1080, 30);
            }
        } else if(Platform.isLangGuo()) {
            initLangGuo(context);
        }

        // Reset first, so a null UiModeManager leaves the normal type instead of a value from an
        // earlier init call.
        MODE_TYPE = Configuration.UI_MODE_TYPE_NORMAL;
        UiModeManager uiModeManager = (UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null) {
            MODE_TYPE = uiModeManager.getCurrentModeType();
            LogUtil.d("Browser", "Browser MODE_TYPE=" + MODE_TYPE);
        }
    }

    public static void release() {
        releaseWebRtc();
    }

    public static int getUiMode() {
        return MODE_TYPE;
    }

    public static boolean isTVUiMode() {
        return MODE_TYPE == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Hook WebView：手动创建WebView provider并写入WebViewFactory，使系统进程中也能使用WebView
     */
    @SuppressLint("PrivateApi")
    private static void hookWebView() {
        // Builds the platform WebView provider through hidden framework classes and stores it in
        // WebViewFactory's static sProviderInstance, so later WebView creation finds a provider
        // already set. API 23 gets the class from getProviderClass and API 22 from
        // getFactoryClass, and both construct it with a new WebViewDelegate. API 21 uses
        // getFactoryClass and the no-argument constructor. On any other API level o stays null and
        // nothing changes.
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Object o = null;
            Field field;
            if (Build.VERSION.SDK_INT == 23) {
                Method method = factoryClass.getDeclaredMethod("getProviderClass");
                method.setAccessible(true);
                Class<?> providerClass = (Class<?>) method.invoke(factoryClass);
                Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
                Constructor<?> providerConstructor = providerClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    Constructor<?> declaredConstructor = delegateClass.getDeclaredConstructor();
                    declaredConstructor.setAccessible(true);
                    o = providerConstructor.newInstance(declaredConstructor.newInstance());
                }
            } else if (Build.VERSION.SDK_INT == 22) {
                Method method = factoryClass.getDeclaredMethod("getFactoryClass");
                method.setAccessible(true);
                Class<?> providerClass = (Class<?>) method.invoke(factoryClass);
                Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
                Constructor<?> providerConstructor = providerClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    Constructor<?> declaredConstructor = delegateClass.getDeclaredConstructor();
                    declaredConstructor.setAccessible(true);
                    o = providerConstructor.newInstance(declaredConstructor.newInstance());
                }
            } else if (Build.VERSION.SDK_INT == 21) {
                Method method = factoryClass.getDeclaredMethod("getFactoryClass");
                method.setAccessible(true);
                Class<?> providerClass = (Class<?>) method.invoke(factoryClass);
                o = providerClass.newInstance();
            }
            if (o != null) {
                field = factoryClass.getDeclaredField("sProviderInstance");
                field.setAccessible(true);
                // The field is static, so the first argument to set is ignored and the value is
                // stored on the class.
                field.set("sProviderInstance", o);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
