/*
 * Fragment counterpart of the base activity: onCreateView returns a PageControl root with its own
 * navigation bar, content area and status page, and the fragment receives the bar's clicks.
 * setLayout and the helper methods need onCreateView to have run first. The search bar style is
 * never used here, and back closes the host activity.
 */
package com.quaralia.ui.baseactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaralia.ui.baseactivity.control.INbControl;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.baseactivity.control.PageControl;

import butterknife.ButterKnife;

/**
 * Fragment 基类：自带导航栏与内容区，setLayout 把布局放入内容区并绑定 ButterKnife。
 * 参数 pageStyle 为 -1 时不显示导航栏
 */
public abstract class FrmBaseFragment extends Fragment implements INbControl.INbOnClick {
    public IPageControl pageControl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments or a missing pageStyle give 1, so the bar is shown.
        int pageStyle = getArguments() == null ? 1 : getArguments().getInt("pageStyle", 1);
        // Passing itself as the fragment makes PageControl leave the window flags alone while
        // still padding the bar for the status bar.
        pageControl = new PageControl(getActivity(), this, this, pageStyle, false);
        return pageControl.getRootView();
    }

    public void setLayout(int layoutResId) {
        setLayout(LayoutInflater.from(getContext()).inflate(layoutResId, pageControl.getBaseContent(), false));
    }

    public void setLayout(View view) {
        pageControl.getBaseContent().addView(view);
        // Binds against the page root because a fragment has no window of its own to search.
        ButterKnife.bind(this, pageControl.getRootView());
    }

    /**
     * Looks only inside this fragment's page view, not the whole activity.
     */
    public View findViewById(int id) {
        return pageControl.findViewById(id);
    }

    public void setTitle(String title) {
        pageControl.setTitle(title);
    }

    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    public INbControl.ViewHolder getNbViewHolder() {
        return pageControl.getNbBar().getViewHolder();
    }

    public void toast(String text) {
        pageControl.toast(text);
    }

    public void showLoading() {
        pageControl.showLoading();
    }

    public void showLoading(String text) {
        pageControl.showLoading(text);
    }

    public void hideLoading() {
        pageControl.hideLoading();
    }

    @Override
    public void onDestroy() {
        // Cleanup runs on fragment destroy, not on view destroy.
        if (pageControl instanceof PageControl) {
            ((PageControl) pageControl).onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 默认关闭所在的 Activity
     */
    @Override
    public void onNbBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onNbLeft(View view) {
    }

    @Override
    public void onNbRight(View view, int index) {
    }

    @Override
    public void onNbTitle(View view) {
    }

    @Override
    public void onNbSearch(String keyword) {
    }

    @Override
    public void onNbSearchClear() {
    }
}
