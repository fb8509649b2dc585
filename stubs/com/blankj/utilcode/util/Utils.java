// Stand-in for utilcode's Utils (the served 1.30.7 is built on AndroidX and lacks the 1.x toast API the app calls):
// keeps the application that the toast helper works with.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
