/*
 * Defines the contracts for a screen that shows the user's name, department and office above a
 * grouped list of items. Items are nested as a List of Lists of String-keyed maps, the same shape
 * in the view, the model and the presenter. Each inner list is one group and each map is one item.
 * The presenter's addItemView takes the LinearLayout to fill, while the view's version takes only
 * the list.
 */
package com.quaralia.app.impl;

import android.widget.LinearLayout;

import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.List;
import java.util.Map;

public interface IMainSetting {

    /**
     * view接口
     *
     */
    interface IView extends IBaseView {
        /**
         * 显示用户信息
         *
         * @param userName
         * @param department
         * @param offic
         */
        void showMyInfo(String userName, String department, String offic);

        /**
         * 添加item项
         *
         * @param list
         */
        void addItemView(List<List<Map<String, String>>> list);
    }

    /**
     * model层接口
     *
     */
    interface IModel {

        /**
         * 获取模块
         *
         * @return
         */
        List<List<Map<String, String>>> getItemLists();

        /**
         * 设置模块
         *
         * @param setitemlists
         */
        void setItemList(List<List<Map<String, String>>> setitemlists);

    }

    /**
     * presenter层接口
     *
     */
    interface IPresenter extends IBasePresenter {
        /**
         * 设置模块列表
         *
         * @param items
         */
        void setItemList(List<List<Map<String, String>>> items);

        /**
         * 获取模块列表
         *
         * @return
         */
        List<List<Map<String, String>>> getItemList();

        /**
         * 添加item视图
         *
         * @param liner
         * @param itemlist
         */
        void addItemView(LinearLayout liner, List<List<Map<String, String>>> itemlist);

        /**
         * 销毁页面
         */
        void onDestroy();
    }
}
