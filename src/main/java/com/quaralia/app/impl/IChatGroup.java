package com.quaralia.app.impl;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Contract for the discussion-group and chat-room list screen. Parent rows and child rows travel
 * as parallel lists: the child list at index i belongs to parent row i. Clicks therefore report
 * both a group position and a child position.
 */
public interface IChatGroup {

    /**
     * view接口
     *
     */
    interface IView extends IBaseView {

        /**
         * 显示讨论组及群聊列表
         *
         * @param parentList
         * @param childList
         */
        void showGroupAndRoom(List<Map<String, String>> parentList, List<List<Map<String, String>>> childList);

        /**
         * 停止加载圆圈
         */
        void stopRefreshing();

    }

    /**
     * 业务处理接口
     *
     */
    interface IModel {

        /**
         * 加载讨论组列表
         * isReLoad 刷新标识
         *
         * @param isFirst  是否时延时启动
         * @param callBack
         */
        void requestGroupList(boolean isReLoad, boolean isFirst, SimpleCallBack callBack);

        /**
         * 加载讨论组和群聊
         *
         * @param callBack
         */
        void requestGroupAndRoomList(boolean isFirst, SimpleCallBack callBack);

        /**
         * 获取父项列表
         *
         * @return
         */
        List<Map<String, String>> getParentList();

        /**
         * 获取子项列表
         *
         * @return
         */
        List<List<Map<String, String>>> getMemberList();

        /**
         * 获取讨论组列表
         *
         * @return
         */
        List<Map<String, String>> getGroupList();

        /**
         * 获取群聊列表
         *
         * @return
         */
        List<Map<String, String>> getRoomList();

        /**
         * Plugin name used by this screen. What it names is set by the implementing model.
         */
        String getPluginName();

    }

    /**
     * 功能处理接口
     *
     */
    interface IPresenter extends IBasePresenter {

        /**
         * 点击列表项
         *
         * @param groupPosition
         * @param childPosition
         */
        void clickItem(int groupPosition, int childPosition);

        /**
         * 长按删除群组
         *
         * @param roomName 聊天室名称
         * @param roomId   聊天室id
         */
        void onDelete(String roomName, String roomId);

        /**
         * 刷新数据
         */
        void updateData();

        /**
         * 回退后更新
         *
         * @param readRecord
         */
        void onUpdate(Map<String, String> readRecord);

        /**
         * Receives a newly created group as a string map, the same row shape the group and room
         * lists hold.
         */
        void onCreateSuccess(Map<String, String> group);


        /**
         * 获取讨论组列表回调
         *
         */
        void onGetAllGroupsDone();

        /**
         * 页面销毁处理
         */
        void onDestroy();
    }
}
