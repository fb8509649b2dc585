/*
 * Declares the view, model and presenter contracts for the contact group page, with its my-groups
 * and public-groups lists. The model fetches groups and members through callbacks and keeps them
 * as parallel lists. The presenter reads those lists back through the get methods and hands them
 * to the view's show methods.
 */
package com.quaralia.app.impl;

import android.content.Intent;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * 通讯录分组（我的分组/公共分组）。分组行与成员行为平行列表：第i个成员列表属于第i个分组。
 * 分组键 groupguid, groupname；成员键 objectguid（"add"为添加占位）, objectname, groupguid
 */
public interface IGroup {

    interface IView extends IBaseView {
        /**
         * groupList and memberList must have the same length, because member list i is read as the
         * members of group i.
         */
        void showMyGroup(List<Map<String, String>> groupList, List<List<Map<String, String>>> memberList);

        void showPublicGroup(List<Map<String, String>> groupList, List<List<Map<String, String>>> memberList);

        void changeTabAnim(int curPosition, int nextPosition);

        void stopRefreshing();
    }

    interface IModel {
        void requestMyGroupList(SimpleCallBack callBack);

        void requestPublicGroupList(SimpleCallBack callBack);

        void createGroup(String groupname, SimpleCallBack callBack);

        void editGroup(String groupguid, String groupname, SimpleCallBack callBack);

        void deleteGroup(String groupguid, SimpleCallBack callBack);

        void deleteGroupMember(String groupguid, String userguid, SimpleCallBack callBack);

        /**
         * @param useridlist "g1;g2;"，加入setAddMemberGroup设定的分组
         */
        void addGroupMember(String useridlist, SimpleCallBack callBack);

        /**
         * Must be called before addGroupMember, which takes its target group from here and has no
         * group parameter.
         */
        void setAddMemberGroup(String groupguid);

        List<Map<String, String>> getMyGroupList();

        List<Map<String, String>> getPublicGroupList();

        List<List<Map<String, String>>> getMyGroupMemberList();

        List<List<Map<String, String>>> getPublicGroupMemberList();
    }

    interface IPresenter extends IBasePresenter {
        void changeTab(int pageIndex, boolean update);

        void updateData();

        void createGroup();

        /**
         * memberPosition indexes the member list of the group at groupPosition; in my groups that
         * list ends with the "add" placeholder row.
         */
        void clickItem(int groupPosition, int memberPosition);

        void longClickItem(int groupPosition, int memberPosition);

        void intentResult(int resultCode, Intent data);

        void onDestroy();
    }
}
