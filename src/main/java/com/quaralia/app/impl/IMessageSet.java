/*
 * Declares the settings contracts for one message type. The model reads the top and do-not-disturb
 * flags from local storage or the server and writes changes back. The presenter turns the page's
 * switches into model calls.
 */
package com.quaralia.app.impl;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

/**
 * 某消息类型的设置：置顶、免打扰、清空、全部忽略
 */
public interface IMessageSet {

    interface IView extends IBaseView {
        /**
         * Takes booleans while the model reports int flags, so the flags must be converted first;
         * an isenable of 0 means do-not-disturb is on.
         */
        void setStatus(boolean isTop, boolean isNoDisturb);
    }

    interface IModel {
        int getIsTopLocal();

        /**
         * @return isenable：0为免打扰
         */
        int getIsNoDisturbLocal();

        void ignoreAll(SimpleCallBack callBack);

        void getMessageInfoFromLocal(SimpleCallBack callBack);

        void getMessageInfoFromServer(SimpleCallBack callBack);

        void setTopOrNot(boolean isTop, SimpleCallBack callBack);

        void delete(SimpleCallBack callback);

        void setNoDisturb(Boolean isNoDisturb, SimpleCallBack callBack);
    }

    interface IPresenter extends IBasePresenter {
        void onDestroy();

        void delete();

        void setTopOrNot(Boolean isTopOrNot);

        void setNoDisturb(Boolean isNoDisturbOrNot);

        void ignoreAll();
    }
}
