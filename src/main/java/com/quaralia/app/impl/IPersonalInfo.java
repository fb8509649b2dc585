package com.quaralia.app.impl;

import android.widget.LinearLayout;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.Map;

/**
 * Contract for the personal-info page. Its model extends IContactDetail.IModel and so inherits
 * user detail, offline and data-loading methods along with it.
 */
public interface IPersonalInfo {

    /**
     * view接口
     */
    interface IView extends IBaseView {

        /**
         * 显示用户信息（左侧）
         *
         * @param userInfo
         */
        void showUserInfo(Map<String, String> userInfo);

        /**
         * 显示用户信息
         *
         * @param userName
         * @param code
         * @param org
         */
        void showUserInfo(String userName, String code, String org);

        /**
         * 编辑信息
         *
         * @param key
         * @param value
         */
        void editInfo(Map<String, String> key, String value);
    }

    /**
     * model层接口
     *
     */
    interface IModel extends IContactDetail.IModel {

        /**
         * Sends the new head image named by localId. The result comes back only through the
         * callback.
         */
        void updateHead(String localId, SimpleCallBack callBack);
    }

    /**
     * IPresenter接口
     */
    interface IPresenter extends IBasePresenter {

        /**
         * 添加用户信息
         *
         * @param llUserInfo
         * @param map
         */
        void addUserInfo(LinearLayout llUserInfo, Map<String, String> map);

        /**
         * 更新用户信息
         *
         * @param llUserInfo
         * @param key
         * @param value
         */
        void updateInfo(LinearLayout llUserInfo, String key, String value);

        /**
         * Presenter side of the model's updateHead, taking the same kind of localId.
         */
        void updatePhoto(String localId);

        /**
         * 退出登录
         */
        void quitLogin();

        /**
         * 页面销毁处理
         */
        void onDestroy();

    }

}
