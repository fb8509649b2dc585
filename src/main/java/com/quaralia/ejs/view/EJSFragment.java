package com.quaralia.ejs.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.ejs.R;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ejs.view.webview.EJSWebView;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.baseactivity.control.FrmSearchBar;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.baseactivity.control.NbControl_Search;
import com.quaralia.ui.baseactivity.control.ThemeBean;
import com.quaralia.ui.baseactivity.control.ThemeControl;
import com.quaralia.ui.widget.cardview.ICardView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one EJS web page, either full screen or, when cardView is set, inside a card with fixed
 * heights. The card or launch code creates it through newInstance. onActivityCreated then inflates
 * the layout, reads the serialized bean back from the arguments and runs initView. initView
 * applies navigation-bar styling taken from URL query parameters, places the web view, and builds
 * a WebloaderControl that loads the page. Lifecycle, result, permission, navigation-bar and search
 * events are then forwarded to the control's autoCallbackEvent, or to its loadLastPage when no
 * page handler is registered.
 */
public class EJSFragment extends FrmBaseFragment implements IEJSFragment {

    /**
     * Non-null only when the fragment was created by the card overload of newInstance. That null
     * check switches every card-specific branch below.
     */
    public ICardView cardView;
    private EJSBean bean;
    private EJSWebView wv;
    private WebloaderControl control;
    private ProgressBar pb;

    /**
     * Pixel heights used in card mode for the restored and maximised web view. They stay 0 when
     * the single-argument newInstance is used.
     */
    private int minHeight;
    private int maxHeight;

    private FrmSearchBar searchBar;


    /**
     * Taken from the ejs_reserve_statusbar query parameter and possibly null. reserveStatusbar
     * acts only when it equals "1".
     */
    private String  ejsReserveStatusbar = "0";// EJS 页面是否适配状态栏
    /**
     * Records whether the status-bar height has already been added to the root view's top margin,
     * so it is added or removed at most once per state.
     */
    protected boolean reservedStatusbar = false;// 是否适配过了状态栏

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The bean is stored whole under "bean". The query parameter can only change the separate
     * "pageStyle" int argument and never the bean's own pageStyle field.
     */
    public static EJSFragment newInstance(EJSBean bean) {
        EJSFragment ejs = new EJSFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);

        // 页面地址中的 ejs_pagestyle 参数可覆盖 bean 中的 pageStyle
        int EJSLoadStyle = bean.pageStyle;
        Uri uri = Uri.parse(bean.pageUrl);
        if (uri != null) {
            String s = uri.getQueryParameter("ejs_pagestyle");
            if (!TextUtils.isEmpty(s)) {
                // The bean's style is passed as the second argument, and the result replaces the
                // value stored in the bundle.
                EJSLoadStyle = StringUtil.parse2int(s, EJSLoadStyle);
            }
        }
        bundle.putInt("pageStyle", EJSLoadStyle);
        ejs.setArguments(bundle);
        return ejs;
    }

    /**
     * Heights and card are set on the instance, not in the arguments bundle, so they are not
     * restored from the bundle if the system recreates the fragment.
     */
    public static EJSFragment newInstance(EJSBean bean, int minHeight, int maxHeight, ICardView cardView) {
        EJSFragment fragment = newInstance(bean);
        fragment.cardView = cardView;
        fragment.minHeight = minHeight;
        fragment.maxHeight = maxHeight;
        return fragment;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout must be set before initView, because initView looks up the progress bar, web
        // view and swipe layout by id.
        setLayout(R.layout.ejs_fragment);
        bean = (EJSBean) getArguments().getSerializable("bean");
        initView();
    }

    protected void initView() {
        initNavigator();

        pb = (ProgressBar) findViewById(R.id.pb);
        // If the lookup or cast fails, wv stays null and initView returns early. control is then
        // never created, which is why the lifecycle callbacks test control for null.
        try {
            wv = (EJSWebView) findViewById(R.id.wv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wv == null) {
            return;
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh starts disabled; the page can turn it on through setSwipeRefreshEnable.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // control is assigned further down, but this listener only runs after a user pull,
                // by which time initView has finished.
                control.autoCallbackEvent.onSwipeRefresh();
            }
        });
        if (cardView != null) {
            // In card mode the web view is moved out of the swipe layout into llContent at the
            // minimum height, so the card gets no pull-to-refresh. addView fails on a view that
            // still has a parent, so the emptying must come first.
            swipeRefreshLayout.removeAllViews();
            RelativeLayout llContent=(RelativeLayout) findViewById(R.id.llContent);

            llContent.setMinimumHeight(minHeight);
            ViewGroup.LayoutParams layoutParams = wv.getLayoutParams();
            layoutParams.height = minHeight;
            wv.setLayoutParams(layoutParams);
            llContent.addView(wv);
        }


        control = new WebloaderControl(this, bean, wv);


        //如果不是配置的 search 主题,则不显示搜索框
        if (pageControl != null && !(pageControl.getNbBar() instanceof NbControl_Search) ){
            searchBar = new FrmSearchBar(pageControl);
            searchBar.hideSearch();
        }
        // The page is loaded last, after the navigator styling and the layout changes above are in
        // place.
        control.loadPage();
    }

    @Override
    public ICardView getCardView() {
        return cardView;
    }

    @Override
    public IPageControl getPageControl() {
        return pageControl;
    }

    @Override
    public WebloaderControl getWebloaderControl() {
        return control;
    }

    @Override
    public EJSWebView getEjsWebView() {
        return wv;
    }

    @Override
    public void setEJSBean(EJSBean bean) {
        this.bean = bean;
    }

    @Override
    public FrmSearchBar getSearchBar() {
        return searchBar;
    }

    @Override
    public EJSBean getEJSBean() {
        return bean;
    }

    @Override
    public ProgressBar getProgressBar() {
        return pb;
    }

    @Override
    public void setSwipeRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    @Override
    public void setSwipeRefreshColor(int color) {
        swipeRefreshLayout.setColorSchemeColors(color);
    }

    @Override
    public void setSwipeRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * 描述:活动返回
     */
    @Override
    public void onActivityResult(int finalrequestCode, int resultCode, Intent data) {
        if (null != control) {
            control.onResult(finalrequestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the control's own request code is routed to it; every other code goes to the base
        // fragment.
        if (requestCode == WebloaderControl.REQUEST_PERMISSIONS_REQUEST_CODE && control != null) {
            control.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (control != null) {
            control.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (control != null) {
            control.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The web view's children are removed before the base class tears down the view hierarchy.
        if (wv != null) {
            wv.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The control is shut down before the base onDestroy, then the references are dropped so
        // later callbacks see null.
        if (control != null) {
            control.onDestroy();
        }
        super.onDestroy();

        if (pageControl != null) {
            pageControl = null;
        }
        if (null != control) {
            control = null;
        }

    }

    @Override
    public void onNbRight(View v,int index) {
        super.onNbRight(v,index);
        if (cardView != null) {
            // In card mode index 1 maximises the web view to maxHeight and any other index
            // restores minHeight. The card-specific page event is then fired; outside a card the
            // plain right-button event is fired instead.
            if (index ==1) {//最大化
                ViewGroup.LayoutParams layoutParams= wv.getLayoutParams();
                layoutParams.height=maxHeight;
                wv.setLayoutParams(layoutParams);
            } else {//还原
                ViewGroup.LayoutParams layoutParams= wv.getLayoutParams();
                layoutParams.height=minHeight;
                wv.setLayoutParams(layoutParams);
            }
            control.autoCallbackEvent.onCardClickNbRight(index);
        } else {
            control.autoCallbackEvent.onClickNbRight(index);
        }

    }

    @Override
    public void onNbLeft(View view) {
        super.onNbLeft(view);

        // A left button tagged "close" runs the base class's back handling directly, bypassing
        // this class's onNbBack, which would otherwise route back through the page.
        if (view.getTag() != null && "close".equals(view.getTag().toString())) {
            super.onNbBack();
        } else {
            control.autoCallbackEvent.onClickNbLeft();
        }
    }

    @Override
    public void onNbTitle(View view) {
        super.onNbTitle(view);
        control.autoCallbackEvent.onClickNbTitle(0);
    }

    @Override
    public void onNbBack() {
        // If the page registered an "OnClickNbBack" handler it decides what back does; otherwise
        // the control steps back a page.
        if (control.autoCallbackEvent.isRegist("OnClickNbBack")) {
            control.autoCallbackEvent.onClickNbBack();
        } else {
            control.loadLastPage(false);
        }
    }

    @Override
    public void onNbSearchClear() {
        super.onNbSearchClear();
        Map<String, Object> paramNew = new HashMap<String, Object>();
        // Clearing the search box is reported to the page as a search with an empty keyword.
        paramNew.put("keyword", "");
        control.autoCallbackEvent.onSearch(paramNew);
    }

    @Override
    public void onNbSearch(String search) {
        super.onNbSearch(search);
        //转义反斜杠和单引号后再传递到h5页面
        String content = search.replace("\\", "\\\\");
        content = content.replace("'", "\\'");
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("keyword", content);
        control.autoCallbackEvent.onSearch(param);
    }

    /**
     * 初始化 导航栏的样式
     */
    public void initNavigator() {
        // A null URL skips everything, including the status-bar and background settings further
        // down.
        if (bean.pageUrl == null) 	{
            return;
        }
        Uri uri = Uri.parse(bean.pageUrl);

        //对导航栏颜色的设置
        if (pageControl != null && uri != null && pageControl.getNbBar() != null) {
            String nav_color = uri.getQueryParameter("ejs_nav_bgcolor");
            String nav_shadow_line_visibility = uri.getQueryParameter("ejs_nav_line");

            if (!TextUtils.isEmpty(nav_color)) {
                // Double quotes are stripped before the length check, so a value like "336699" in
                // quotes is still accepted. Only 6- or 8-digit values are applied.
                nav_color =nav_color.replace("\"","");
                int length = nav_color.length();
                if (length == 6 || length == 8) {
                    ThemeBean oldBean = ThemeControl.getInstance().getSelectedTheme();
                    // Builds a one-off theme keyed by the page URL, copying the other images from
                    // the selected theme. The colour decides whether white navigation icons with
                    // light status-bar icons are used, or the current theme's icons and text
                    // colours with dark status-bar icons.
                    ThemeBean newBean = new ThemeBean();

                    newBean.otherImage = oldBean.otherImage;
                    newBean.otherImage2 = oldBean.otherImage2;
                    newBean.themeId = bean.pageUrl;
                    newBean.topbarBackground = "#" + nav_color;
                    if (isDark(nav_color)) {
                        newBean.topbarBackImage = R.mipmap.img_back_nav_btn_white;
                        newBean.topbarButtonTextColor = R.color.white;
                        newBean.topbarTitleTextColor = R.color.white;
                        pageControl.setStatusBarFontIconDark(false);
                    } else {
                        newBean.topbarBackImage = oldBean.topbarBackImage;
                        newBean.topbarButtonTextColor = oldBean.topbarButtonTextColor;
                        newBean.topbarTitleTextColor = oldBean.topbarTitleTextColor;
                        pageControl.setStatusBarFontIconDark(true);
                    }

                    pageControl.getNbBar().setTheme(newBean);
                }
            }
			/*ejs_show_speech=1 时自动点击语音录入图标
			 */
            String speech_show = uri.getQueryParameter("ejs_show_speech");
            // With ejs_show_speech=1, the speech plugin enabled and the search navigation bar
            // shown, the voice icon is clicked automatically after 200 ms. The SDK check guards
            // View.callOnClick, which needs API level 15.
            if (TextUtils.equals("1",speech_show) && CommonInfo.getInstance().pluginEnable("speech") && pageControl.getNbBar() instanceof NbControl_Search) {
                ((NbControl_Search) pageControl.getNbBar()).ivVoice.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= 15) {
                            ((NbControl_Search) pageControl.getNbBar()).ivVoice.callOnClick();
                        }
                    }
                }, 200);
            }
            // ejs_nav_line=0 hides the navigation bar's bottom line, and ejs_pagetitle overrides
            // the title.
            if (TextUtils.equals(nav_shadow_line_visibility, "0")) {
                pageControl.getNbBar().hideLine();
            }

            String pageTitle = uri.getQueryParameter("ejs_pagetitle");
            if (!TextUtils.isEmpty(pageTitle)) {
                pageControl.setTitle(pageTitle);
            }
        }

        //是否适配状态栏
        if (uri != null) {
            ejsReserveStatusbar = uri.getQueryParameter("ejs_reserve_statusbar");
            // Margin reservation is applied at start-up only for pageStyle -1. It still depends on
            // ejs_reserve_statusbar being "1".
            if (bean.pageStyle == -1) {
                reserveStatusbar(true);
            }


            try {

                String backgroundColor = uri.getQueryParameter("ejs_wv_bgcolor");
                // Exactly six hex digits paint the parent of the page's root view.
                // Color.parseColor throws on invalid digits, which the surrounding catch absorbs.
                if (backgroundColor != null && backgroundColor.length() == 6) {
                    String color="#"+backgroundColor;
                    View contentView = pageControl.getRootView();
                    ViewParent parent = contentView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).setBackgroundColor(Color.parseColor(color));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Adds the status-bar height to the root view's top margin when change is true, or subtracts
     * it when change is false. The flag blocks repeats. Example: a height of 60 and a margin of 0
     * give 60 on the first true call, and a second true call leaves 60. A false call then returns
     * the margin to 0, but only while the margin is at least 60.
     */
    @Override
    public void reserveStatusbar(final boolean change){
        if(!TextUtils.equals(ejsReserveStatusbar,"1")){
            return;
        }
        int padding = pageControl.getStatusBarHeight();
        View contentView = pageControl.getRootView();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();

        if (change == true && !reservedStatusbar) {
            marginLayoutParams.topMargin = padding + marginLayoutParams.topMargin;
            reservedStatusbar = true;
        }else if(change == false && marginLayoutParams.topMargin >= padding && reservedStatusbar){
            marginLayoutParams.topMargin = marginLayoutParams.topMargin - padding;
            reservedStatusbar = false;
        }
        contentView.setLayoutParams(marginLayoutParams);
    }


    /**
     * Uses the last six characters as RRGGBB, so an 8-digit value drops its first two. Non-hex
     * digits count as not dark. Example: 336699 gives r=51, g=102, b=153, so gray = 15.249 +
     * 58.956 + 17.442 = 91.647. That is below 192, so the colour is dark.
     */
    private boolean isDark(String nav_color) {
        boolean result = false;

        if (nav_color.length() >= 6) {
            nav_color = nav_color.substring(nav_color.length() - 6);
            String R, G, B;
            R = nav_color.substring(0, 2);
            G = nav_color.substring(2, 4);
            B = nav_color.substring(4, 6);
            int r, g, b;
            try {
                r = Integer.parseInt(R, 16);
                g = Integer.parseInt(G, 16);
                b = Integer.parseInt(B, 16);
            } catch (Exception e) {
                return result;
            }
            double gray = r * 0.299 + g * 0.578 + b * 0.114;
            if (!(gray >= 192)) {
                result = true;
            }
        }
        return result;
    }



}
