package com.quaralia.app.impl;

import android.content.Context;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

/**
 * Contract for editing one field of the user's own info. The field key and its old value come in
 * with the page's intent.
 */
public interface IPersonalInfoEdit {

    interface IView extends IBaseView {
        void showTextValue(String key, String value);
    }

    interface IModel {
        String getKey();

        String getValue();

        void updateInfo(Context context, String value, SimpleCallBack callback);
    }

    interface IPersenter extends IBasePresenter {
        void save(String value);

        void onDestroy();
    }
}
