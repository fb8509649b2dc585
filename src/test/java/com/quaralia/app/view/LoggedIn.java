package com.quaralia.app.view;

import android.app.Activity;

import com.quaralia.app.support.AppFlow;
import com.quaralia.app.support.TestServer;
import com.quaralia.core.util.common.CommonInfo;

/** Test code only: the app's own start and login (AppFlow), waiting until the login has finished. */
public final class LoggedIn {
    private LoggedIn() {
    }

    public static void as(String loginid, String pwd) {
        Activity init;
        try {
            init = AppFlow.launch();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppFlow.passInit();
        AppFlow.login(AppFlow.next(init, LoginActivity.class), loginid, pwd);
        TestServer.waitUntil(() -> CommonInfo.getInstance().isLogin());
    }
}
