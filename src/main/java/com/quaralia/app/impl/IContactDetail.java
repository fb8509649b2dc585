/*
 * Defines the contracts for a contact detail screen that shows one user's information and a row of
 * related action buttons. The view's show methods take no arguments, so what they display comes
 * from somewhere other than the call itself. The model exposes the user as a String-keyed map,
 * along with unit lists and paths. Server data and local data both arrive as a Gson JsonObject
 * through a SimpleCallBack. The presenter fills widgets that the caller passes in, such as the
 * LinearLayout that holds the shortcut menu.
 */
package com.quaralia.app.impl;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;
import com.quaralia.ui.widget.DrawableText;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public interface IContactDetail {

    /**
     * view接口
     */
    interface IView extends IBaseView {

        /**
         * 显示用户信息（右侧）
         */
        void showUserInfo();

        /**
         * 显示与此人关联操作按钮
         */
        void showShortcutMenu();

    }

    /**
     * model层接口
     *
     */
    interface IModel {

        /**
         * 获取二级部门列表
         *
         * @return
         */
        List<Map<String, String>> getSecondOUList();

        /**
         * 获取全局部门路径
         *
         * @return
         */
        String getAllOuPath();

        /**
         * 获取用户信息
         *
         * @return
         */
        Map<String, String> getUserDetailInfo();

        /**
         * 添加联系人
         *
         */
        void addCurrentContact();

        /**
         * 获取IM名称
         *
         * @return
         */
        String getIMPluginName();

        /**
         * 获取邮件发送路径
         *
         * @return
         */
        String getMailSendUrl();

        /**
         * Returns a boolean directly, unlike getServerData and getLocalData below, which both
         * report only through a callback.
         */
        boolean isOffline();

        /**
         * 获取服务器数据
         */
        void getServerData(SimpleCallBack<JsonObject> callBack);

        /**
         * 获取本地数据
         */
        void getLocalData(SimpleCallBack<JsonObject> callBack);

    }

    /**
     * logic层接口
     *
     */
    interface IPresenter extends IBasePresenter {

        /**
         * 添加人员信息
         */
        void addUserInfo(DrawableText state, ImageView call, TextView tel, LinearLayout shortcutMenu);

        /**
         * 添加操作菜单
         */
        void addShortcutMenu(LinearLayout shortcutMenu);

        /**
         * 返回与拓展操作
         */
        boolean finishPage();

        /**
         * 页面销毁处理
         */
        void onDestroy();

    }
}
