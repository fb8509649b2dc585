/*
 * Defines the contracts for the startup screen. It requests the app configuration and can send the
 * user to a warning, an image, an ejs page, the login page or the main page. The model reports a
 * URL plus login and first-use flags. The presenter exposes a boolean environment check.
 */
package com.quaralia.app.impl;

import android.content.Context;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

public interface IInit {

    interface IView extends IBaseView {
        /**
         * 显示dialog
         *
         * @param title
         */
        void showWarning(String title);

        /**
         * 显示图片
         *
         * @param url
         */
        void showImage(String url);

        /**
         * 跳到指定ejs页面
         */
        void goEJSPage(String url);

        void goLogin();

        void goMain();
    }

    interface IModel {
        /**
         * 请求config
         *
         * @param act
         * @param callback
         */
        void requestAppConfig(Context act, SimpleCallBack callback);

        void initData();

        /**
         * 获取准入网址路径
         *
         * @return
         */
        String getJunmUrl();

        /**
         * 获取是否登录
         *
         * @return
         */
        boolean getIsLogin();

        /**
         * 获取是否 第一次使用
         *
         * @return
         */
        boolean getIsFirst();


        void uploadErrorLog(Context activity);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * Returns a boolean instead of reporting through the view, so the caller decides what
         * happens when the check fails.
         */
        boolean checkEnvironment();

        void onDestroy();
    }

}
