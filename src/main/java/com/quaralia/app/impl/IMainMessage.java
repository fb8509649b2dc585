package com.quaralia.app.impl;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Contract for the messages tab, which holds two lists: center status messages and IM messages,
 * both as string-to-object maps. setTopOrNotIM, ignoreIM and deleteIM take a position in the IM
 * list. setTopOrNot, setNoDisturb and delete take a position in the center list. Each position
 * must index the list the model holds now, as returned by getIMMsgList or getCenterMsgList, so a
 * list refreshed between display and click can shift the target. Results arrive through callbacks,
 * so the view should be redrawn from the model's lists once the callback fires. updateCenterMsg's
 * callback carries a Boolean result.
 */
public interface IMainMessage {

    /**
     * 视图处理接口
     */
    interface IView extends IBaseView {

        /**
         * Kept apart from IView so any component that shows the unread dot can implement it alone.
         * refreshTip takes an Object, so an implementation must check the type it receives; the
         * model's getTips gives an int.
         */
        interface TipsView {
            /**
             * 刷新小圆点
             *
             * @param o
             */
            void refreshTip(Object o);
        }

        /**
         * 下拉刷新回调
         */
        void stopSwipeRefresh();

        /**
         * 刷新中心消息
         *
         * @param centerMsgList
         */
        void refreshCenterMsg(List<Map<String, Object>> centerMsgList);

        /**
         * 刷新IM消息
         *
         * @param recentList
         */
        void refreshIMMsg(List<Map<String, Object>> recentList);

        /**
         * 显示中间的分隔线
         */
        void showDivide();

        /**
         * 关闭中间的分隔线
         */
        void hideDivide();

        /**
         * 更新IM头像
         */
        void updateIMHeadPhoto();

    }

    /**
     * 数据处理接口
     */
    interface IModel {

        /**
         * 获取离线消息
         */
        void getOfflineMsg();

        /**
         * 获取IM插件名称
         */
        String getIMPluginName();

        /**
         * IM置顶或取消置顶
         *
         * @param position
         * @param callBack
         */
        void setTopOrNotIM(int position, SimpleCallBack callBack);

        /**
         * 状态消息置顶或取消置顶
         *
         * @param position
         * @param callBack
         */
        void setTopOrNot(int position, SimpleCallBack callBack);

        /**
         * 状态消息设置免打扰
         *
         * @param position
         * @param callBack
         */
        void setNoDisturb(int position, SimpleCallBack callBack);

        /**
         * 忽略IM
         *
         * @param position
         * @param callBack
         */
        void ignoreIM(int position, SimpleCallBack callBack);

        /**
         * 删除IM消息
         *
         * @param position
         * @param callBack
         */
        void deleteIM(int position, SimpleCallBack callBack);

        /**
         * 获取提示消息
         *
         * @return
         */
        int getTips();

        /**
         * 状态消息列表获取
         *
         * @return
         */
        List<Map<String, Object>> getCenterMsgList();

        /**
         * 获取IM消息
         *
         * @return
         */
        List<Map<String, Object>> getIMMsgList();

        /**
         * 更新IM列表
         * 修改查看状态或列表排序
         *
         * @param callBack
         */
        void updateIMMsg(SimpleCallBack callBack);

        /**
         * 更新头像地址
         *
         * @param isNeedUpdate
         * @param callBack
         */
        void requestHeadUrl(boolean isNeedUpdate, SimpleCallBack callBack);

        /**
         * 删除状态消息
         *
         * @param position
         * @param callBack
         */
        void delete(int position, SimpleCallBack callBack);

        /**
         * 注册消息推送
         *
         * @param callBack
         */
        void registerMessagePush(SimpleCallBack callBack);

        /**
         * 更新状态消息列表
         *
         * @param callBack
         */
        void updateCenterMsg(SimpleCallBack<Boolean> callBack);
    }

    /**
     * presenter接口
     */
    interface IPresenter extends IBasePresenter {

        /**
         * 更新状态消息
         */
        void updateMsgCenter();

        /**
         * 更新IM消息
         */
        void updateIMMsg();

        /**
         * 获取头像
         */
        void updateHeadPhoto(boolean needUpdate);


        /**
         * 下拉刷新
         */
        void onRefresh();

        /**
         * 点击事件
         *
         * @param position
         */
        void onIMItemClick(int position);

        /**
         * 点击事件
         *
         * @param position
         */
        void onMsgItemClick(int position);

        /**
         * IM长按事件
         *
         * @param position
         */
        void onIMItemLongClick(int position);

        /**
         * 状态消息长按事件
         *
         * @param position
         */
        void onMsgItemLongClick(int position);

        /**
         * 显示删除菜单
         */
        void showPopMenu();

        /**
         * 处理推送消息
         */
        void dealReceivedMessage(MessageEvent event);

        /**
         * 页面销毁处理
         */
        void onDestroy();
    }
}
