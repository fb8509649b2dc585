/*
 * Defines the contracts for a search screen that lists the modules that can be searched and shows
 * contact results as String-keyed maps.
 */
package com.quaralia.app.impl;

import android.content.Context;

import com.quaralia.app.bean.ModuleBean;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.List;
import java.util.Map;

public interface ISearch {

    interface IView extends IBaseView {
        void setPromptVisible(boolean visibility);

        void setResultTitle(String title);

        void showCanSearchModule(List<ModuleBean> canSearchModule);

        void showSearchReult(List<Map<String, String>> result);
    }

    interface IModel {
        int getMaxUser();

        List<ModuleBean> getModuleList();

        List<Map<String, String>> getUserList();

        int getTag();

        /**
         * Receives the search key and an int maxCount. The callback carries only an Integer, while
         * user results are exposed separately by getUserList.
         */
        void searchContactList(Context context, String key, SimpleCallBack<Integer> callBack, int maxCount);
    }

    interface IPresenter extends IBasePresenter {
        void startSearch(String key);

        void onDestroy();
    }
}
