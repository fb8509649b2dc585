package com.quaralia.app.impl;

import android.content.Context;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Contract for the login page. checkEMP, requestToken, requestUserInfo and loginIM each end in
 * their own callback, so their order and which failure stops the login are left to the presenter.
 */
public interface ILogin {

    interface IView extends IBaseView {
        /**
         * 登录成功
         */
        void onLoginSuccess();

        /**
         * 显示warning
         *
         * @param title
         */
        void onLoginFail(String title);

        /**
         * 登录失败次数过多
         */
        void onLoginMoreFail();

        /**
         * 检验环境失败
         */
        void onCheckFail();

        /**
         * 显示上次登陆的账户名
         *
         * @param LastLoginId
         */
        void showLastLoginId(String LastLoginId);
    }

    /**
     * requestToken takes an extraParams map, so callers can send extra fields without changing the
     * signature.
     */
    interface IModel {
        /**
         * 获取最后用户名
         *
         * @return
         */
        String getLastLoginId();

        /**
         * 校验用户名信息
         *
         * @param act
         * @param userName
         * @param password
         * @param eJSurl
         * @param callBack
         */
        void checkEMP(Context act, String userName, String password, String eJSurl, SimpleCallBack callBack);

        /**
         * 保存登录信息
         *
         * @param act
         * @param username
         * @param password
         * @param callBack
         */
        void requestToken(Context act, String username, String password, Map<String, String> extraParams, SimpleCallBack<JsonObject> callBack);

        /**
         * 更新用户信息
         *
         * @param act
         * @param callBack
         */
        void requestUserInfo(Context act, SimpleCallBack<JsonObject> callBack);

        /**
         * IM登录
         *
         * @param act
         * @param username
         * @param password
         * @param callBack
         */
        void loginIM(Context act, String username, String password, SimpleCallBack<JsonObject> callBack);

        /**
         * 清除登录和密码信息
         */
        void clearLoginInfo();

        /**
         * 清除个人信息数据库
         */
        void cleanPersonDb();

        /**
         * Takes no callback, so its outcome is not reported to the presenter through this
         * interface.
         */
        void checkRestfulApiVersion();

        /**
         * 获取角色类型
         *
         * @param activity
         * @param callBack
         */
        void gxhGetRoleType(Context activity, SimpleCallBack<JsonObject> callBack);

    }

    interface IPresenter extends IBasePresenter {
        /**
         * 初始化视图
         *
         * @param lastLoginId
         */
        void initFaceLoginView(String lastLoginId);

        /**
         * 开始登陆
         */
        void startLogin(String loginId, String password, Map<String, String> params);

        /**
         * 清除登陆信息
         */
        void clearLoginInfo();

        /**
         * 判断是否登陆失败过多
         */
        boolean checkMoreFail(String LastLoginId);

        /**
         * Reports whether a login is in progress, for example to hold back a second startLogin.
         */
        boolean isLogining();

        /**
         * 页面销毁处理
         */
        void onDestroy();
    }

}
