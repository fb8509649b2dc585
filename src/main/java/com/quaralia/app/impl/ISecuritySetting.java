/*
 * Defines the contracts for a security settings screen with gesture lock, fingerprint lock and
 * face login options, plus password change and gesture reset actions. The view shows each option
 * as a boolean. The model reports the face login state as an int, so that value must be converted
 * wherever it reaches showFaceLoginSetting.
 */
package com.quaralia.app.impl;

import android.content.Intent;

import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

public interface ISecuritySetting {
    /**
     * view接口
     *
     */
    interface IView extends IBaseView {
        /**
         * 显示手势锁定选项
         *
         * @param lockpattern
         */
        void showLockpatternSetting(boolean lockpattern);

        /**
         * 显示指纹锁定选项
         *
         * @param lockfinger
         */
        void showLockfingerSetting(boolean lockfinger);

        /**
         * 显示人脸登录选项
         *
         * @param facelogin
         */
        void showFaceLoginSetting(boolean facelogin);
    }

    /**
     * model层接口
     *
     */
    interface IModel {
        /**
         * 获取人脸登陆设置
         *
         * @return
         */
        int getFaceLoginState();
    }

    /**
     * IPresenter接口
     *
     */
    interface IPresenter extends IBasePresenter {

        /**
         * 设置手势锁
         *
         * @param lockpattern
         */
        void setLockpattern(boolean lockpattern);


        /**
         * 设置人脸登陆
         *
         * @param facelogin
         */
        void setFaceLogin(boolean facelogin);

        /**
         * 设置开启或关闭指纹锁
         */
        void setLockfinger();

        /**
         * 修改密码
         */
        void changePwd();

        /**
         * 重设手势密码
         */
        void resetLockpattern();

        /**
         * Receives only a request code and the returned Intent, with no result code, so just those
         * two values are available here.
         */
        void onActivityResult(int requestCode, Intent data);


        /**
         * 页面销毁处理
         */
        void onDestroy();

    }
}
