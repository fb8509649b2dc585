package com.quaralia.app.support;

import com.liulishuo.okdownload.OkDownload;
import com.quaralia.app.AppApplication;

import java.lang.reflect.Field;

/**
 * Test code only: the app's Application, started anew for each test in one JVM. A process starts it once, so its
 * start sets OkDownload's singleton, which may be set only once: the last test's one is forgotten first.
 */
public class TestApplication extends AppApplication {
    @Override
    public void onCreate() {
        try {
            Field singleton = OkDownload.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
