/*
 * Declares the paged message-history contracts. The model holds the message type id, the page
 * index, the read-state filter and the loaded list. The presenter drives paging and refresh and
 * passes the outcome of each load, together with the filter value, to the view's refreshListData.
 */
package com.quaralia.app.impl;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * 消息历史（某消息类型下的消息，分页）。dataType：-1全部，0已读（status 1），1未读（status 0）
 */
public interface IMessageHistory {

    /**
     * The view gets the whole list on every call, along with whether loading may go on, so it can
     * redraw and show or hide load-more from one call.
     */
    interface IView extends IBaseView {
        /**
         * @param isLoadedSuccess 本次加载是否成功
         * @param hasMore         是否还有下一页
         * @param list            消息列表
         * @param dataType        数据类型
         */
        void refreshListData(boolean isLoadedSuccess, boolean hasMore, List<Map<String, Object>> list, int dataType);
    }

    interface IModel {
        void getMoreMsgList(SimpleCallBack callBack);

        int getDataType();

        String getTypeId();

        boolean hasMore();

        List<Map<String, Object>> getMsgList();

        void getStatus(int index, SimpleCallBack callBack);

        int getPageIndex();

        void setPageIndex(int count);

        /**
         * MessageHistory2Presenter calls this with its typeId as its whole initData step.
         */
        void initData(String typeId);

        void delete(int p, SimpleCallBack callBack);

        void deleteAll();

        void ignore(int p, SimpleCallBack callBack);
    }

    interface IPresenter extends IBasePresenter {
        void onDestroy();

        void initData();

        void updateList();

        /**
         * 返回页面时刷新上次点击的消息状态
         */
        void updateMessage();

        void onClickNbRight();

        void onMsgItemClick(int position);

        void onMsgItemLongClick(int position);

        void clearData();

        boolean swipeRefresh();

        void getMoreMsgList();

        void refreshView(boolean isLoadedSuccess);

        void setPageIndex(int pageIndex);
    }
}
