/*
 * Defines the contracts for the main screen. The screen holds a list of MainPageBean pages with a
 * default selected index and shows tip numbers on page fragments. The model builds the page list,
 * adding each page by an int resource value. It also runs user and token checks that report only
 * through a SimpleCallBack. The presenter covers app update, initial-password and session checks.
 * It can send the view to the password change page.
 */
package com.quaralia.app.impl;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.quaralia.app.bean.MainPageBean;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.List;

public interface IMain {

    /**
     * view接口
     */
    interface IView extends IBaseView {

        /**
         * 显示当前页
         *
         * @param pageList
         * @param index
         */
        void showPageFragment(List<MainPageBean> pageList, int index);

        /**
         * 设置提示数字
         *
         * @param fragment
         * @param number
         */
        void setTips(Fragment fragment, Object number);

        /**
         * 跳转修改密码
         */
        void goModifyPwd();

    }

    /**
     * model层接口
     */
    interface IModel {

        /**
         * 获取默认页签选中页
         *
         * @return
         */
        int getDefaultIndex();

        /**
         * 添加页面
         *
         * @param pageList
         * @param pageRes
         */
        void addMainPage(List<MainPageBean> pageList, int pageRes);

        /**
         * 获取页面列表
         *
         * @return
         */
        List<MainPageBean> getMainPage();

        /**
         * 验证用户信息
         *
         * @param activity
         * @param callBack
         */
        void checkEMP(Context activity, SimpleCallBack callBack);

        /**
         * Like checkEMP, it takes a Context, returns nothing, and reports only through the
         * callback.
         */
        void checkToken(Context activity, SimpleCallBack callBack);

        boolean isFirstSetNot();

        boolean isFromLogin();

        /**
         * Takes no user name or password, unlike ILogin.IModel.loginIM, so the credentials must
         * come from the model's own state.
         */
        void loginIM(Context activity, SimpleCallBack callBack);
    }

    /**
     * presenter层借口
     */
    interface IPresenter extends IBasePresenter {

        /**
         * 设置页面列表
         *
         * @param pageList
         * @param defaultPage
         */
        void setPageList(List<MainPageBean> pageList, int defaultPage);

        /**
         * 获取页面列表
         *
         * @param index
         * @return
         */
        MainPageBean getMainPage(int index);

        /**
         * 检查是否更新
         */
        void checkUpdateApp();

        /**
         * 检查是否修改初始化密码
         */
        void checkModifyInitPwd();

        /**
         * 检查session是否超时
         */
        void checkUser();

        /**
         * Takes no arguments; the view's goModifyPwd is the method that opens the password change
         * page.
         */
        void tipForInitPwd();

        /**
         * 页面销毁处理
         */
        void onDestroy();
    }
}
