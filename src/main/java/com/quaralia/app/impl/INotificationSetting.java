/*
 * Declares the contracts for the notification switches of each message type: the model fetches and
 * keeps all types, and the presenter loads them for showAllMsgType and changes one switch by list
 * position.
 */
package com.quaralia.app.impl;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * 新消息通知设置：各消息类型的提醒开关
 */
public interface INotificationSetting {

    interface IView extends IBaseView {
        void showAllMsgType(List<Map<String, Object>> list);
    }

    interface IModel {
        List<Map<String, Object>> getAllMsgType();

        void requestAllMsgType(SimpleCallBack callback);

        void setNoDisturb(Boolean isNoDisturb, int postion, SimpleCallBack callBack);
    }

    /**
     * Unlike the other presenters here, this one does not extend IBasePresenter.
     */
    interface IPresenter {
        void getAllMsgType();

        void setNoDisturb(Boolean isNoDisturbOrNot, int position);

        void onDestroy();
    }
}
