/*
 * Defines the model and presenter contracts for editing which cards are displayed and which are
 * hidden. Both layers declare the same two CardBean getters and a saveData call, so the
 * presenter's methods match the model's one for one. No view interface is declared here.
 */
package com.quaralia.app.impl;

import com.quaralia.app.bean.CardBean;
import com.quaralia.ui.baseactivity.control.IBasePresenter;

import java.util.List;

public interface IEditCard {

    /**
     * 数据处理接口
     *
     */
    interface IModel {
        /**
         * 获取显示数据
         *
         * @return
         */
        List<CardBean> getDisplayCard();

        /**
         * 获取隐藏数据
         *
         * @return
         */
        List<CardBean> getHiddedCard();

        /**
         * 存取操作项
         */
        void saveData();
    }

    /**
     * 功能处理接口
     *
     */
    interface IPresenter extends IBasePresenter {
        /**
         * 获取显示数据
         *
         * @return
         */
        List<CardBean> getDisplayCard();

        /**
         * 获取隐藏数据
         *
         * @return
         */
        List<CardBean> getHiddedCard();

        /**
         * 数据存储
         */
        void saveData();

        /**
         * 页面销毁处理
         */
        void onDestroy();
    }
}
