/*
 * Defines the contracts for a settings screen built from groups of String-keyed item maps. The
 * presenter fills a LinearLayout it is given, while the view receives only the nested list. The
 * model also exposes the IM plugin name, and the presenter declares clearCahce alongside its item
 * and destroy handling.
 */
package com.quaralia.app.impl;

import android.widget.LinearLayout;

import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.List;
import java.util.Map;

public interface ISetting {

    /**
     * view接口
     */
    interface IView extends IBaseView {

        /**
         * 添加item
         *
         * @param itemlist
         */
        void addItemView(List<List<Map<String, String>>> itemlist);

    }

    /**
     * modle层接口
     *
     */
    interface IModel {

        /**
         * 获取设置列表
         *
         * @return
         */
        List<List<Map<String, String>>> getItemLists();

        String getIMPluginName();
    }

    /**
     * IPresenter接口
     */
    interface IPresenter extends IBasePresenter {

        /**
         * 添加Item
         *
         * @param liner
         * @param itemlist
         */
        void addItemView(LinearLayout liner, List<List<Map<String, String>>> itemlist);

        void clearCahce();

        /**
         * 页面销毁处理
         */
        void onDestroy();

    }
}
