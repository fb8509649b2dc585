package com.quaralia.app.support;

import com.liulishuo.okdownload.OkDownload;
import com.quaralia.app.AppApplication;
import com.quaralia.core.application.FrmApplication;

import java.lang.reflect.Field;

/**
 * Test code only: the app's Application, started anew for each test in one JVM. A process starts it once, so its
 * start sets OkDownload's singleton and FrmApplication's instance, which are set only once: the last test's ones
 * are forgotten first.
 */
public class TestApplication extends AppApplication {
    @Override
    public void onCreate() {
        try {
            Field singleton = OkDownload.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            Field instance = FrmApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
