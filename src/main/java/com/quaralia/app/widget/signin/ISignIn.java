/*
 * Contracts for the sign-in screen, split into view, presenter and model. The view shows the
 * clock, the date, the record list and an empty-state panel. The presenter takes the picked
 * address and a teardown call. The model holds the server time and the online and offline record
 * lists.
 */
package com.quaralia.app.widget.signin;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.List;

public interface ISignIn {

    interface IPresenter extends IBasePresenter {
        void onDestroy();

        void submitData(String address);
    }

    interface IView extends IBaseView {

        void refreshSignIn(List<SignInBean> list);

        void setTime(String time);

        void setDate(String date);

        void showFailView(boolean show);

    }

    interface IModel {
        void getDateTime(SimpleCallBack callBack);

        void requestSignInList(SimpleCallBack callBack);

        /**
         * In SignInModel this moves the stored server time forward by one second, and getData
         * returns that stored value.
         */
        void changeData();

        List<SignInBean> getSignInList();

        List<SignInBean> getSignOffline();

        void submitSignIn(String address, SimpleCallBack callBack);

        void submitOfflineSignIn();

        String getData();

    }
}
