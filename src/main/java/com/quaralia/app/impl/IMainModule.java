/*
 * Defines the contracts for the home module page, which shows cards, a top banner and to-do
 * counts. The model loads banners and the to-do summary through SimpleCallBack calls typed with a
 * BannerPhotoBean list and a GXMainModuleWaitHandleBean. It keeps several CardBean lists and
 * exposes each through a getter. The model holds banners as BannerPhotoBean objects, while the
 * presenter exposes them as plain String lists of images, titles and codes. The presenter also
 * repeats several model getters, so the view can reach the card lists through the presenter alone.
 * The view renders a CardBean list, refreshes either every module or one module by moduleId, and
 * exposes its card views as a String-keyed map.
 */
package com.quaralia.app.impl;

import android.content.Context;
import android.view.View;

import com.quaralia.app.bean.CardBean;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.gxfgy.bean.BannerPhotoBean;
import com.quaralia.gxfgy.bean.GXMainModuleWaitHandleBean;
import com.quaralia.ui.baseactivity.control.IBasePresenter;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.List;
import java.util.Map;

public interface IMainModule {

    /**
     * view接口
     */
    interface IView extends IBaseView {

        /**
         * 展示模块列表
         */
        void showModule();

        /**
         * 根据moduleId和数据刷新模块列表
         *
         * @param moduleId
         */

        void showModule(String moduleId);

        /**
         * 显示模块数据
         * @param cardBeanList
         */
        void showView(List<CardBean> cardBeanList);

        /**
         * 初始化Banner
         */
        void initBanner();

        /**
         * Both to-do setters take a single int total. They differ only in which card text they
         * set, as named by the method suffix.
         */
        void setCardToDoTextOfFIveCard(int total);

        void setCardToDoTextOfFGWCard(int total);

        /**
         * 更新门户栏
         *
         * @param activity
         */
        void updateCards(Context activity);

        /**
         * 显示操作菜单
         */
        void showShortcutMenu();

        /**
         * The presenter declares the same method, so the String-keyed card views can be fetched
         * through either layer.
         */
        Map<String, View> getCardView();
    }

    /**
     * model层接口
     */
    interface IModel {

        /**
         * 请求申报ejs链接
         */
        void requestApplyProjectUrl();

        /**
         * 请求topbanner列表
         *
         * @param callBack
         */
        void requestBannerList(SimpleCallBack<List<BannerPhotoBean>> callBack);

        /**
         * 获取申报ejs链接
         *
         * @return
         */
        String getApplyProjectUrl();

        /**
         * 请求全部待办列表
         *
         * @param callBack
         */
        void requestWaitHandleList(SimpleCallBack<GXMainModuleWaitHandleBean> callBack);

        /**
         * 获取全部待办列表
         *
         * @return
         */
        GXMainModuleWaitHandleBean getMainModuleWaitHandleBean();

        /**
         * 获取待办列表
         *
         * @return
         */
        List<CardBean> getCardList();

        /**
         * 获取默认需显示bean列表
         *
         * @return
         */
        List<CardBean> getGxhCardList();

        /**
         * Has the same return type as getGxhCardList and takes no parameters. The presenter
         * declares an identically named method for each of these three card lists.
         */
        List<CardBean> getGxhCardList2();

        List<CardBean> getLeaderOfAutonomousRegionsGxhcardlist();

        /**
         * 获取添加bean列表
         *
         * @return
         */
        List<CardBean> getEditCardList();

        /**
         * 获取全部bean列表
         *
         * @return
         */
        List<CardBean> getAllEditCardList();

        /**
         * 获取banner列表
         *
         * @return
         */
        List<BannerPhotoBean> getBannerList();

        /**
         * 更新List
         */
        void updateList();
    }

    /**
     * Presenter接口
     */
    interface IPresenter extends IBasePresenter {

        /**
         * 点击导航条跳转H5
         *
         * @param position
         */
        void bannerClickGoH5(int position);

        /**
         * 获取banner图
         *
         * @return
         */
        List<String> getBannerList();

        /**
         * Returns the titles as Strings, matching the types of getBannerList and getBannerCodes. A
         * banner click is identified only by its int position, through bannerClickGoH5.
         */
        List<String> getBannerTitleList();

        /**
         * 获取布局
         *
         * @return
         */
        Map<String, View> getCardView();

        /**
         * 获取默认需显示bean列表
         *
         * @return
         */
        List<CardBean> getGxhCardList();

        List<CardBean> getGxhCardList2();

        List<CardBean> getLeaderOfAutonomousRegionsGxhcardlist();

        /**
         * 获取添加bean列表
         *
         * @return
         */
        List<CardBean> getEditCardList();

        /**
         * 获取申报ejs链接
         *
         * @return
         */
        String getApplyProjectUrl();

        /**
         * 获取Banner名称
         *
         * @return
         */
        List<String> getBannerCodes();

        /**
         * 显示操作菜单
         *
         * @param scan
         */
        void showPopMenu(View scan);

        /**
         * 更新Bean列表
         */
        void updateList();

        /**
         * 页面销毁处理
         */
        void onDestroy();

    }

}
