/*
 * Hosts an EJS web page inside a fragment. newInstance stores the bean and a page style in the
 * arguments. onActivityCreated sets the layout, reads the bean back and runs initView, which
 * themes the navigation bar from query parameters and finds the web view. initView then wires
 * pull-to-refresh, creates a GXWebloaderControl, installs the inner chrome client and loads the
 * page. Navigation-bar events go to control.autoCallbackEvent so the page's script callbacks can
 * react, and lifecycle and result events go to control. When a cardView is given, the web view
 * moves into llContent and its height switches between minHeight and maxHeight.
 */
package com.quaralia.gxfgy.ejs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quaralia.app.R;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ejs.view.webview.EJSWebView;
import com.quaralia.ejs.view.webview.ILoadPage;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.baseactivity.control.FrmSearchBar;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.baseactivity.control.NbControl_Search;
import com.quaralia.ui.baseactivity.control.ThemeBean;
import com.quaralia.ui.baseactivity.control.ThemeControl;
import com.quaralia.ui.widget.cardview.ICardView;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class GXEjsFragment extends FrmBaseFragment implements IEJSFragment
{
    private EJSBean bean;
    private GXWebloaderControl control;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FrmSearchBar searchBar;

    private EJSWebView wv;
    private ProgressBar pb;
    /**
     * When non-null, this puts the fragment in home-card mode, which changes how initView lays out
     * the web view and how onNbRight reacts.
     */
    public ICardView cardView;
    /**
     * Set only by the card newInstance. Otherwise both heights stay 0.
     */
    private int minHeight;
    private int maxHeight;

    public final static int chossefile = 0;

    /**
     * 上传文件
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    /**
     * bean.pageUrl must be non-null, because Uri.parse throws on null. The stored pageStyle is the
     * bean's value unless the URL carries ejs_pagestyle. For example, "…?ejs_pagestyle=2" is
     * passed to parse2int with the bean's style as the fallback, and the result goes under
     * "pageStyle".
     */
    public static GXEjsFragment newInstance(EJSBean bean)
    {
        GXEjsFragment fragment = new GXEjsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        int pageStyle = bean.pageStyle;
        Uri url = Uri.parse(bean.pageUrl);
        if (url != null)
        {
            String ejs_pagestyle = url.getQueryParameter("ejs_pagestyle");
            if (!TextUtils.isEmpty(ejs_pagestyle))
            {
                pageStyle = StringUtil.parse2int(ejs_pagestyle, pageStyle);
            }
        }
        bundle.putInt("pageStyle",pageStyle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 主页卡片使用
     */
    public static GXEjsFragment newInstance(EJSBean bean,int minHeight,int maxHeight ,ICardView cardView)
    {
        // The card values are kept only in fields, not in the arguments bundle that
        // newInstance(bean) fills.
        GXEjsFragment fragment = newInstance(bean);
        fragment.cardView = cardView;
        fragment.minHeight = minHeight;
        fragment.maxHeight = maxHeight;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The layout must be set before initView looks up views, and bean must be read first
        // because initNavigator reads bean.pageUrl.
        setLayout(R.layout.ejs_fragment);
        bean = (EJSBean) getArguments().getSerializable("bean");
        initView();
    }

    protected void initView()
    {
        initNavigator();
        pb = (ProgressBar) findViewById(R.id.pb);
        try
        {
            // If this lookup or cast fails, wv stays null and all the web setup below is skipped.
            // In that case control stays null, which is what the null checks in the lifecycle
            // methods cover.
            wv = (EJSWebView) findViewById(R.id.wv);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (wv != null)
        {
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            // Pull-to-refresh starts off until setSwipeRefreshEnable turns it on. The listener
            // reads control only when a refresh fires, after control has been assigned below.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    control.autoCallbackEvent.onSwipeRefresh();
                }
            });

            if(cardView !=null)
            {
                // In card mode this detaches the web view from the refresh layout so it can be
                // added to llContent, since a view that still has a parent cannot be added
                // elsewhere. The view starts at minHeight.
                swipeRefreshLayout.removeAllViews();
                RelativeLayout llContent = (RelativeLayout) findViewById(R.id.llContent);
                llContent.setMinimumHeight(minHeight);
                ViewGroup.LayoutParams layoutParams = wv.getLayoutParams();
                layoutParams.height = minHeight;
                wv.setLayoutParams(layoutParams);
                llContent.addView(wv);
            }

            // Created before the chrome client and loadPage, because both lines below go through
            // control.wv and control.pageLoad.
            control = new GXWebloaderControl(this, bean, wv);

            if(pageControl != null){
                // A separate search bar is built only when the navigation bar is not already the
                // search variant.
                if (!(pageControl.getNbBar() instanceof NbControl_Search)) {
                    searchBar = new FrmSearchBar(pageControl);
                    searchBar.hideSearch();//隐藏搜索按钮
                }
            }

            // Inside this class the name resolves to the private inner class below, not to the
            // same-named class in this package.
            control.wv.setWebChromeClient(new GXEJSWebChromeClient(control.pageLoad));

            // The chrome client is installed first, so progress and title events from the very
            // first load already reach loadPage.
            control.loadPage();
        }
    }

    public ICardView getCardView()
    {
        return cardView;
    }

    public IPageControl getPageControl()
    {
        return pageControl;
    }

    public WebloaderControl getWebloaderControl()
    {
        return control;
    }

    public EJSWebView getEjsWebView()
    {
        return wv;
    }

    public void setEJSBean(EJSBean bean)
    {
        this.bean = bean;
    }

    public FrmSearchBar getSearchBar()
    {
        return searchBar;
    }

    public EJSBean getEJSBean()
    {
        return bean;
    }

    public ProgressBar getProgressBar()
    {
        return pb;
    }

    /**
     * These three setters need swipeRefreshLayout, which exists only after initView has found the
     * web view.
     */
    public void setSwipeRefreshEnable(boolean enable)
    {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setSwipeRefreshColor(int color)
    {
        swipeRefreshLayout.setColorSchemeColors(color);
    }

    public void setSwipeRefreshing(boolean refresh)
    {
        swipeRefreshLayout.setRefreshing(refresh);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (control != null)
        {
            control.onResult(requestCode, resultCode, intent);
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the web loader's permission request code goes to control. Other codes, or any code
        // when control is null, fall through to the base class.
        if (requestCode == WebloaderControl.REQUEST_PERMISSIONS_REQUEST_CODE && control != null)
        {
            control.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (control != null)
        {
            control.onResume();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (control != null)
        {
            control.onPause();
        }
    }

    @Override
    public void onDestroyView()
    {
        if (wv != null)
        {
            wv.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        // control is torn down before the base class's onDestroy, and the references are cleared
        // afterwards.
        if (control != null)
        {
            control.onDestroy();
        }
        super.onDestroy();
        if (pageControl != null)
        {
            pageControl = null;
        }
        if (control != null)
        {
            control = null;
        }
    }

    /**
     * Overridden with an empty body, so a request to reserve the status bar has no effect here.
     */
    @Override
    public void reserveStatusbar(boolean todark)
    {
    }

    @Override
    public void onNbRight(View view, final int width) {
        super.onNbRight(view, width);
        if(cardView !=null)
        {
            // width acts as a flag. In card mode, 1 stretches the web view to maxHeight and any
            // other value shrinks it back to minHeight. For example, onNbRight(v, 1) sets the
            // height to maxHeight and then reports 1 to the page's card callback.
            if(width == 1)
            {
                //h5页面占据到最高
                ViewGroup.LayoutParams layoutParams = wv.getLayoutParams();
                layoutParams.height = maxHeight;
                wv.setLayoutParams(layoutParams);
            }
            else
            {
                ViewGroup.LayoutParams layoutParams = wv.getLayoutParams();
                layoutParams.height = minHeight;
                wv.setLayoutParams(layoutParams);
            }
            control.autoCallbackEvent.onCardClickNbRight(width);
        }
        else {
            control.autoCallbackEvent.onClickNbRight(width);
        }
    }

    @Override
    public void onNbLeft(final View view)
    {
        super.onNbLeft(view);
        // A left view tagged "close" goes straight to the base back handling. That skips this
        // class's onNbBack, so it skips both the page callback and the web history.
        if (view.getTag() != null && "close".equals(view.getTag().toString()))
        {
            super.onNbBack();
        }
        else
        {
            control.autoCallbackEvent.onClickNbLeft();
        }
    }

    @Override
    public void onNbTitle(View view) {
        super.onNbTitle(view);
        // The title click is always reported with the argument 0.
        control.autoCallbackEvent.onClickNbTitle(0);
    }

    @Override
    public void onNbBack()
    {
        // A page that registered "OnClickNbBack" takes over back handling completely.
        if (control.autoCallbackEvent.isRegist("OnClickNbBack"))
        {
            control.autoCallbackEvent.onClickNbBack();
        }
        else
        {
            String url = wv.getUrl();
            // Goes back in web history only when history exists and the current URL is neither the
            // blank page nor the starting pageUrl. For example, a page sitting on its own pageUrl
            // closes even if the WebView could still go back.
            if (wv.canGoBack() && !TextUtils.equals(url, WebloaderControl.BLANK) && !bean.pageUrl.equals(url))
            {
                wv.goBack();
            }
            else
            {
                super.onNbBack();
            }
        }
    }

    @Override
    public void onNbSearchClear()
    {
        super.onNbSearchClear();
        Map<String, Object> params = new HashMap<>();
        // Clearing the search reports an empty keyword to the same onSearch callback that a normal
        // search uses.
        params.put("keyword", "");
        control.autoCallbackEvent.onSearch(params);
    }

    @Override
    public void onNbSearch(String keyword)
    {
        super.onNbSearch(keyword);
        // Backslashes are escaped before quotes. For example, a'b\ becomes a\'b\\. If quotes went
        // first, the backslash added before the quote would be doubled again.
        keyword = keyword.replace("\\", "\\\\");
        keyword = keyword.replace("'", "\\'");
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        control.autoCallbackEvent.onSearch(params);
    }

    public void initNavigator()
    {
        String pageUrl = bean.pageUrl;
        // Theming needs a page URL, a page control and a navigation bar, and any of them missing
        // skips every step below.
        if (pageUrl == null)
        {
            return;
        }
        Uri url = Uri.parse(pageUrl);
        if (pageControl == null || url == null || pageControl.getNbBar() == null)
        {
            return;
        }

        String color = url.getQueryParameter("ejs_nav_bgcolor");
        String navLine = url.getQueryParameter("ejs_nav_line");
        if (!TextUtils.isEmpty(color))
        {
            color = color.replace("\"", "");
            int size = color.length();
            // Only 6- or 8-digit values are used. A new theme copies the current images, keys
            // itself by pageUrl and uses "#" plus the digits as its background. For example,
            // "1E90FF" gives a luminance of 30·0.299 + 144·0.578 + 255·0.114 ≈ 121.3, which is
            // below 192, so the dark branch applies white text and a white back icon and sets the
            // status-bar icons to light.
            if (size == 6 || size == 8)
            {
                ThemeBean theme = ThemeControl.getInstance().getSelectedTheme();
                ThemeBean newTheme = new ThemeBean();
                newTheme.otherImage = theme.otherImage;
                newTheme.otherImage2 = theme.otherImage2;
                newTheme.themeId = bean.pageUrl;
                newTheme.topbarBackground = "#" + color;

                if (isDark(color))
                {
                    newTheme.topbarBackImage = com.quaralia.ui.R.mipmap.img_back_nav_btn_white;
                    newTheme.topbarButtonTextColor = R.color.white;
                    newTheme.topbarTitleTextColor = R.color.white;
                    pageControl.setStatusBarFontIconDark(false);
                }
                else
                {
                    newTheme.topbarBackImage = theme.topbarBackImage;
                    newTheme.topbarButtonTextColor = theme.topbarButtonTextColor;
                    newTheme.topbarTitleTextColor = theme.topbarTitleTextColor;
                    pageControl.setStatusBarFontIconDark(true);
                }
                pageControl.getNbBar().setTheme(newTheme);
            }
        }

        //判断语音逻辑
        if (TextUtils.equals("1", url.getQueryParameter("ejs_show_speech")) && CommonInfo.getInstance().pluginEnable("speech"))
        {
            // The automatic voice trigger applies only when the bar is the search variant. After
            // 200 ms it clicks the voice icon in code, and callOnClick requires API level 15 or
            // higher.
            if (pageControl.getNbBar() instanceof NbControl_Search)
            {
                ((NbControl_Search) pageControl.getNbBar()).ivVoice.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (Build.VERSION.SDK_INT >= 15)
                        {
                            ((NbControl_Search) pageControl.getNbBar()).ivVoice.callOnClick();
                        }
                    }
                }, 200);
            }
        }

        // Only the exact value "0" hides the divider line, and any other value leaves it shown.
        if (TextUtils.equals(navLine, "0"))
        {
            pageControl.getNbBar().hideLine();
        }
    }

    /**
     * Reads the last six characters as RR GG BB hex pairs, so for an 8-digit value the first two
     * digits are ignored. Input shorter than six characters, or any pair that is not valid hex,
     * returns false and is treated as light. "FFFFFF" gives about 252.7, which is not below 192,
     * so it is not dark.
     */
    private boolean isDark(String value)
    {
        boolean isDark = false;
        if (value.length() >= 6)
        {
            value = value.substring(value.length() - 6);
            String m, n, p;
            m = value.substring(0, 2);
            n = value.substring(2, 4);
            p = value.substring(4, 6);

            int M, N, P;
            try
            {
                M = Integer.parseInt(m, 16);
                N = Integer.parseInt(n, 16);
                P = Integer.parseInt(p, 16);
            }
            catch (Exception e)
            {
                return isDark;
            }

            double f = (M * 0.299) + (N * 0.578) + (P * 0.114);
            if (f < 192.0)
            {
                isDark = true;
            }
        }
        return isDark;
    }

    /**
     * 选择文件
     */
    private void openFileChooseProcess()
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        pageControl.getActivity().startActivityForResult(Intent.createChooser(intent, "上传文件"), 0);
    }

    /**
     * Shadows the package-level class of the same name inside this fragment and behaves the same
     * way. This is the client that initView installs.
     */
    private class GXEJSWebChromeClient extends WebChromeClient
    {
        private ILoadPage loadPage;

        public GXEJSWebChromeClient(ILoadPage loadPage)
        {
            this.loadPage = loadPage;
        }

        public void openFileChooser(final com.tencent.smtt.sdk.ValueCallback valueCallback, String title)
        {
            loadPage.getFileChooser().showFileChooser(valueCallback, title);
        }

        @Override
        public void openFileChooser(final com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture)
        {
            loadPage.getFileChooser().showFileChooser(valueCallback, acceptType, capture);
        }

        @Override
        public boolean onShowFileChooser(final WebView webView, final com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams)
        {
            loadPage.getFileChooser().showFileChooser(webView, filePathCallback, fileChooserParams);
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress)
        {
            super.onProgressChanged(webView, newProgress);
            loadPage.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback)
        {
            DialogUtil.showConfirmDialog(loadPage.getFragment().getEjsWebView().getContext(), null, origin + " 请求获取您的位置信息，是否允许？", false, "取消", "确定", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    callback.invoke(origin, false, false);
                }
            }, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    callback.invoke(origin, true, false);
                }
            });
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
            loadPage.onReceivedTitle(view.getUrl(), title);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
        {
            if (loadPage.getFragment().getWebloaderControl() != null)
            {
                // Routes the prompt() message through the auth bridge, and the bridge's reply
                // becomes the script's return value.
                result.confirm(loadPage.getFragment().getWebloaderControl().getAuthBridge().callJava(loadPage.getFragment(), message));
            }
            else
            {
                // Without a control there is nothing to answer the call, so the page is replaced
                // by the blank URL.
                loadPage.getFragment().getEjsWebView().loadUrl(WebloaderControl.BLANK);
                result.confirm();
            }
            return true;
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result)
        {
            // Returning true keeps the alert open in the page until the dialog's button confirms
            // it.
            DialogUtil.showConfirmDialog(webView.getContext(), null, message, false, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    result.confirm();
                }
            });
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult result)
        {
            // Cancel makes the script's confirm() return false, and "确定" makes it return true.
            DialogUtil.showConfirmDialog(webView.getContext(), null, message, false, "取消", "确定", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    result.cancel();
                }
            }, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    result.confirm();
                }
            });
            return true;
        }
    }
}
