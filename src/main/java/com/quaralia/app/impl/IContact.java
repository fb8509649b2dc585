/*
 * Defines the view, model and presenter contracts for an organization contact screen that shows
 * parent units, units with their users, and recent contacts. Every model request returns void and
 * reports through a SimpleCallBack. Separately, getParentOUList and getOUAndUserList expose their
 * lists as String-keyed maps, the same types that showOrganization and refreshParentOUAdapter
 * take. A recent contact is addressed by an int index both in the presenter's
 * longClickRecentContact and in the model's deleteRecentContact, so both sides must count
 * positions in the same list order.
 */
package com.quaralia.app.impl;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public interface IContact {

    /**
     * view接口
     *
     */
    interface IView extends IBaseView {

        /**
         * 显示组织列表
         *
         * @param parentOUList
         * @param ouAndUserList
         */
        void showOrganization(List<Map<String, String>> parentOUList, List<Map<String, String>> ouAndUserList);

        /**
         * 显示常用联系人列表
         *
         * @param recentContactList
         */
        void showRecentContact(List<Map<String, String>> recentContactList);

        /**
         * Takes only the parent unit list, unlike showOrganization, which also receives the list
         * of units and users.
         */
        void refreshParentOUAdapter(List<Map<String, String>> parentOUList);

        /**
         * Takes no arguments, so the view cannot tell from this call whether the preceding request
         * succeeded or failed.
         */
        void stopRefreshing();

    }

    /**
     * 数据层接口
     *
     */
    interface IModel {

        /**
         * 从父级组织获取列表
         *
         * @param callBack
         */
        void requestParentOUList(String function, SimpleCallBack callBack);

        /**
         * 请求部门和用户列表
         *
         * @param type
         * @param currOU
         */
        void requestOUAndUserList(int type, Map<String, String> currOU, SimpleCallBack<JsonObject> callBack);

        /**
         * 删除最近联系人
         *
         * @param index
         * @param callBack 删除回调方法
         */
        void deleteRecentContact(int index, SimpleCallBack callBack);

        /**
         * 同步通讯录
         *
         * @param callBack
         */
        void synOrganization(SimpleCallBack callBack);

        /**
         * 请求最近联系人列表
         *
         * @param callBack
         */
        void requestRecentContact(SimpleCallBack callBack);

        /**
         * 获取父级组织列表
         *
         * @return
         */
        List<Map<String, String>> getParentOUList();

        /**
         * 获取部门及人员列表
         *
         * @return
         */
        List<Map<String, String>> getOUAndUserList();
    }

    /**
     * 逻辑处理接口
     *
     */
    interface IPresenter extends IBasePresenter {

        /**
         * 更新数据
         */
        void updateData();

        /**
         * 初始化数据
         */
        void initData();

        /**
         * 回退定位到某部门
         *
         * @param parentOu
         */
        void locate2OU(Map<String, String> parentOu);

        /**
         * 长按删除最近联系人
         *
         * @param index
         */
        void longClickRecentContact(int index);

        /**
         * 更新联系人列表每条消息状态
         */
        void updateRecent();

        /**
         * 页面销毁处理
         */
        void onDestroy();
    }
}
