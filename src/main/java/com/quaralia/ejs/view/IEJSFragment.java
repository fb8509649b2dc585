/*
 * Contract through which the web-loading control and the hosts reach the fragment's card, page
 * control, web view, progress bar, search bar and bean, and drive pull-to-refresh and status-bar
 * margin reservation.
 */
package com.quaralia.ejs.view;

import android.widget.ProgressBar;

import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ejs.view.webview.EJSWebView;
import com.quaralia.ui.baseactivity.control.FrmSearchBar;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.cardview.ICardView;

public interface IEJSFragment {
    ICardView getCardView();

    IPageControl getPageControl();

    WebloaderControl getWebloaderControl();

    EJSWebView getEjsWebView();

    void setEJSBean(EJSBean bean);

    FrmSearchBar getSearchBar();

    EJSBean getEJSBean();

    ProgressBar getProgressBar();

    void setSwipeRefreshEnable(boolean enable);

    void setSwipeRefreshColor(int color);

    void setSwipeRefreshing(boolean refreshing);

    /**
     * true adds the status-bar height to the top margin and false removes it.
     */
    void reserveStatusbar(final boolean change);
}
