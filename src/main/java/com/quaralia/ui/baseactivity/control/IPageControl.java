/*
 * Gathers what a page needs from its controller: context, bar, status page, loading dialog, title,
 * status bar styling, view lookup, swipe and transition switches, a network call and a watermark.
 * One implementation serves both activities and fragments, and getFragment tells which kind owns
 * it.
 */
package com.quaralia.ui.baseactivity.control;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 页面控制：导航栏、状态页、加载框、提示、侧滑关闭、沉浸式
 */
public interface IPageControl {
    Context getContext();

    Activity getActivity();

    /**
     * 页面为 Fragment 时返回它，页面为 Activity 时为 null
     */
    Fragment getFragment();

    INbControl getNbBar();

    INbControl.INbOnClick getNbOnClick();

    IErrorControl getStatusPage();

    void setStatusPage(IErrorControl statusPage);

    void toast(String text);

    void showLoading();

    void showLoading(String text);

    void hideLoading();

    void setTitle(String title);

    void setStatusBarFontIconDark(boolean dark);

    int getStatusBarHeight();

    boolean checkImmersive();

    View getRootView();

    View findViewById(int id);

    ViewGroup getBaseContent();

    void enableSlidClose(boolean enable);

    void setEnterAnimEnable(boolean enable);

    void setExitAnimEnable(boolean enable);

    /**
     * Stores a Retrofit call so the controller can cancel it when the page ends.
     */
    void setRetrofitCall(Call<ResponseBody> call);

    void showWaterMark();
}
