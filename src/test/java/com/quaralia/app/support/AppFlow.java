package com.quaralia.app.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.quaralia.app.R;
import com.quaralia.app.util.CodeUtils;
import com.quaralia.app.view.InitActivity;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.device.PermissionUtil;
import com.quaralia.message.plugin.MessagePush;
import com.quaralia.sso.model.SsoModel;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test code only: starts the app the way the launcher does and moves it on from screen to screen. */
public final class AppFlow {

    /** Registers with the stand-in server the SHA-1 (the app's hex form) of the APK file the start's hash check
     *  reads, grants storage (which the start asks for) and starts the manifest's launcher activity, logged out
     *  and past the first start's intro, as a returning user, and, as a new process, without an earlier user's push
     *  connection and with taps on bound views let through (the app's database helper, push client and the binder's
     *  tap debounce outlive a test in one JVM; the debounce's re-enabling, posted to the main looper, is dropped when
     *  a test ends). */
    public static Activity launch() throws Exception {
        CommonInfo.getInstance().setLoginState(false);
        FrmDbUtil.setConfigValue(FrmConfigKeys.USER_IsFirst, "0");
        MessagePush.getInstance().unRegister(null);
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        return start();
    }

    /** As launch(), keeping the login state and first-start mark the app left. */
    public static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String apk = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).applicationInfo.publicSourceDir;
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(Paths.get(apk)));
        TestServer.get().store().registerApkHash(new BigInteger(1, sha1).toString(16));
        shadowOf(app).grantPermissions(PermissionUtil.PERMISSION_STORAGE);
        return Robolectric.buildActivity(InitActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** Waits for the app params, then lets the start screen's first check (3 s on) run. */
    public static void passInit() {
        TestServer.waitUntil(() -> !FrmDbUtil.getConfigValue("app-apk-hash").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Starts the activity that `from` started last, checking it is of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types login id, password and the captcha shown, and taps the login button. */
    public static void login(Activity login, String loginId, String pwd) {
        ((EditText) login.findViewById(R.id.et_loginid)).setText(loginId);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) login.findViewById(R.id.et_code)).setText(CodeUtils.getInstance(login).getCode());
        login.findViewById(R.id.btn_login).performClick();
    }

    /** A new process: SsoModel, a process singleton, reads the OAuth settings, the token and its time from the config
     *  store again. */
    public static void restartSsoModel() throws ReflectiveOperationException {
        Field field = SsoModel.class.getDeclaredField("tokenPresenter");
        field.setAccessible(true);
        field.set(null, null);
    }
}
