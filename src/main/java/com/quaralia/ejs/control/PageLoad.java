/*
 * Handles the page-loading callbacks of a fragment's web view. It serves images under the
 * localhost prefix through a pipe that an image loader fills, and it keeps a history of visited
 * URLs that decides whether the nav bar shows a close button. It also animates a progress bar
 * through a Handler loop and runs a timeout timer that blanks the page and shows a status if
 * loading stalls. In cookie sign-on mode it sets session cookies and rewrites authorize URLs.
 * onPageStarted starts the timer and loading indicator, and onPageFinished, onReceivedError or the
 * timeout stop them; the sign-on prefix read in the constructor gates both redirect handling in
 * forwardUrl and which URLs enter history.
 */
package com.quaralia.ejs.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.core.util.device.DensityUtil;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.core.util.io.StreamUtil;
import com.quaralia.ejs.R;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ejs.view.webview.IFileChooser;
import com.quaralia.ejs.view.webview.ILoadPage;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.control.IErrorControl;
import com.quaralia.ui.baseactivity.control.INbControl;
import com.quaralia.ui.component.call.CallPhone;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the history list, timer, loading icon and cookie strings that the callbacks below share;
 * the constructor is package-private, so instances come from this package.
 */
public class PageLoad implements ILoadPage {

    // 文件后缀
    private String imgeSuffix[] = {".bmp", ".dib", ".gif", ".jfif", ".jpe", ".jpeg", ".jpg", ".png", ".tif",
            ".tiff" };

    /**
     * Visited URLs in order, filtered by addHistoryUrl; its size drives resetNbLeft, and
     * getHistoryUrl hands out this same list, so callers see and can change it.
     */
    private List<String> historyUrl = new ArrayList<>();

    /**
     * Milliseconds setTimeKeeper waits before giving up on a page: 20000 is 20 seconds.
     */
    private int TIME_OUT = 20000;

    /**
     * Only stored and returned by hasConfig and setHasConfig; nothing else in this class reads it.
     */
    private boolean isConfig = false;

    // 认证服务地址前缀
    private String oauthRestUrl = "";

    /**
     * Last authorize URL seen by forwardUrl; after a token refresh it is reloaded in place of the
     * fragment's page URL when set.
     */
    private String oauthWebUrl = "";

    // 设置jsessionid
    private String cookieJsessionid = "";

    /**
     * Current timeout timer, null when none runs; the timeout runnable compares against it to drop
     * firings from a timer that was since cancelled or replaced.
     */
    private Timer timer;

    /**
     * Animated icon made on first use by showCardLoading and then reused for every later show or
     * hide.
     */
    private ImageView ivLoading;

    private String cookieSid = "";

    /**
     * Drives the creeping progress bar: setProgress posts messages with arg1 = -1 every 100 ms,
     * and each one comes back here as another tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setProgress(msg.arg1);
        }
    };

    private IEJSFragment fragment;

    private IFileChooser fileChooser;

    private Context context;

    /**
     * Trims a trailing rest or rest/ from the sign-on base, so …/app/rest/ becomes …/app/ and
     * later checks can append login/oauth2login or rest/oauth2/authorize to it.
     */
    PageLoad(IEJSFragment fragment) {
        this.fragment = fragment;
        fileChooser = new FileChooser(fragment);
        // The application context is used for the icon and cookie sync rather than the page's own
        // context.
        context = fragment.getPageControl().getContext().getApplicationContext();
        if (CommonInfo.getInstance().pluginEnable("sso")) {
            oauthRestUrl = FrmDbUtil.getConfigValue("oauth-rest-url");
            if (oauthRestUrl.endsWith("rest/")) {
                oauthRestUrl = oauthRestUrl.substring(0, oauthRestUrl.length() - "rest/".length());
            }
            else if (oauthRestUrl.endsWith("rest")) {
                oauthRestUrl = oauthRestUrl.substring(0, oauthRestUrl.length() - "rest".length());
            }
        }
        String oauthRestPath = FrmDbUtil.getConfigValue("oauth-rest-path");
        // Cookies are set up front only in cookie mode with a page bean and a configured rest
        // path.
        if (TextUtils.equals("cookie", CommonInfo.getInstance().getOauthMobileAuthorize())
                && fragment.getEJSBean() != null && !TextUtils.isEmpty(oauthRestPath)) {
            setCookies(fragment.getEJSBean().pageUrl);
        }

    }

    @Override
    public IEJSFragment getFragment() {
        return fragment;
    }

    @Override
    public IFileChooser getFileChooser() {
        return fileChooser;
    }

    @Override
    public boolean isLoadImage(String url) {
        for (String suffix : imgeSuffix) {
            if (url.toLowerCase().endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Only image URLs under the localhost prefix are intercepted; returning null lets the web
        // view fetch everything else itself.
        if (isLoadImage(url)) {
            if (url.startsWith("http://localhost/")) {
                try {
                    String newUrl = url.replace("http://localhost/", "");
                    if (newUrl.startsWith("file/")) {
                        newUrl = newUrl.replace("file/", "file:///");
                    }
                    else if (newUrl.startsWith("assets/")) {
                        newUrl = newUrl.replace("assets/", "assets://");
                    }
                    // The response is returned at once while the loader writes later; the reader
                    // sees end of stream once the output end is closed, which each listener path
                    // does, so a failed or cancelled load gives an empty body.
                    final PipedOutputStream out = new PipedOutputStream();
                    PipedInputStream in = new PipedInputStream(out);
                    ImageLoader.getInstance().loadImage(newUrl, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            try {
                                if (loadedImage != null) {
                                    out.write(StreamUtil.bitmap2Bytes(loadedImage));
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            finally {
                                closePipe(out);
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            closePipe(out);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            closePipe(out);
                        }
                    });
                    // Declared as PNG whatever the source suffix was.
                    return new WebResourceResponse("image/png", "UTF-8", in);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void closePipe(PipedOutputStream out) {
        try {
            out.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The blank page loaded by the error and timeout paths is ignored so it neither shows the
        // view nor touches the timer.
        if (WebloaderControl.BLANK.equals(url))
            return;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // Stopping the timer here keeps a finished page from being replaced by the blank page once
        // the timeout elapses.
        cancelTimeKeeper();
        showCardLoading(false);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Same blank-page skip as onPageFinished; otherwise clears any status page, records the
        // URL, updates the left nav button and restarts the timeout.
        if (WebloaderControl.BLANK.equals(url))
            return;
        if (this.fragment.getPageControl() != null) {
            this.fragment.getPageControl().getStatusPage().hideStatus();
        }
        addHistoryUrl(url);
        resetNbLeft();

        try {
            setTimeKeeper(view);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        showCardLoading(true);
    }

    public void onReceivedTitle(String url, String title) {
        // Titles equal to the URL or starting with its host, e.g. a host-prefixed address, are
        // skipped; URLs containing ejs_pagetitle never set the title here.
        try {
            String host = Uri.parse(url).getHost();
            if (url == null || WebloaderControl.BLANK.equals(url))
                return;
            if (TextUtils.equals(url, title))
                return;
            if (host != null && title.startsWith(host)) {
                return;
            }
            if (!url.contains("ejs_pagetitle") && !TextUtils.isEmpty(title)) {
                fragment.getPageControl().setTitle(title);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
        // From 80 percent on, network images are unblocked so they load once most of the page is
        // in.
        if (newProgress < 100) {
            fragment.getProgressBar().setVisibility(View.VISIBLE);
        }
        if (newProgress >= 80) { // 载入图片
            if (view.getSettings().getBlockNetworkImage()) {
                view.getSettings().setBlockNetworkImage(false);
            }
        }
        // Pending ticks are cleared first so the loop restarts from the real value instead of
        // running twice.
        handler.removeCallbacksAndMessages(null);
        setProgress(newProgress);
    }

    public void forwardUrl(final WebView view, String url) {

        if (url.startsWith("tel:")) {
            String tel = url.substring(4);
            CallPhone.callPhone(view.getContext(), tel);
        }
        else if (url.startsWith("sms:")) {
            String phone = url.substring(4);
            DeviceUtil.sendMsg(view.getContext(), phone);
        }
        else if (!"".equals(oauthRestUrl) && url.startsWith(oauthRestUrl + "login/oauth2login")) {
            Map<String, String> data = new HashMap<>();
            data.put("method", "refreshToken");
            data.put("isautologout", "0");
            data.put("isforce", "1");
            PluginRouter.getInstance()
                    .route(context, "sso.provider.serverOperation", data, new SimpleCallBack<JsonObject>() {
                        @Override
                        public void onResponse(JsonObject responseBody) {
                            // Reloads the last authorize URL if one was seen, else the page URL,
                            // each through setCookies so the refreshed session id is attached.
                            if (TextUtils.isEmpty(oauthWebUrl)) {
                                view.loadUrl(StringUtil.encode(setCookies(fragment.getEJSBean().pageUrl)));
                            }
                            else {
                                view.loadUrl(StringUtil.encode(setCookies(oauthWebUrl)));
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorDesc, JsonObject data) {
                            if (fragment.getPageControl() != null) {
                                fragment.getPageControl().getStatusPage().showStatus(1);
                            }
                        }
                    });
        }
        else {
            // Remembers the authorize URL for a later retry and rewrites it with the session id.
            if (!"".equals(oauthRestUrl) && url.startsWith(oauthRestUrl + "rest/oauth2/authorize")) {
                oauthWebUrl = url;
                url = setCookies(url);
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(StringUtil.encode(url));
            }
        }
    }

    public void onReceivedError(WebView view, String failingUrl, int errorCode, String description) {
        // 处理错误页面
        if (failingUrl.endsWith("favicon.ico") && errorCode == 404) {
            return;
        }
        fragment.getProgressBar().setProgress(0);
        if (fragment != null && fragment.getPageControl() != null) {
            fragment.getPageControl().hideLoading();
        }
        // The error is reported to the page through the bridge callback even when only a
        // subresource failed.
        new com.quaralia.ejs.jsbridge.Callback(String.valueOf(errorCode), fragment.getEjsWebView())
                .applyNativeError(failingUrl, description);
        // Only a failure of the main page URL, decoded, with or without a trailing slash, replaces
        // the page with the error status and blank page; failed subresources leave the page up.
        if (((Uri.decode(failingUrl).equals(fragment.getEJSBean().pageUrl))
                || (Uri.decode(failingUrl).equals(fragment.getEJSBean().pageUrl + "/")))
                && fragment.getPageControl() != null) {
            IErrorControl errorControl = fragment.getPageControl().getStatusPage();
            if (errorControl != null) {
                errorControl.showStatus(3);
            }
            showCardLoading(false);
            // The blank page is skipped by onPageStarted, so this adds no history and starts no
            // timer.
            view.loadUrl(WebloaderControl.BLANK);
        }
        cancelTimeKeeper();
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the request instead of continuing it.
        handler.cancel();
    }

    @Override
    public List<String> getHistoryUrl() {
        return historyUrl;
    }

    public boolean hasConfig() {
        return isConfig;
    }

    public void setHasConfig(boolean hasConfig) {
        this.isConfig = hasConfig;
    }

    /**
     * Only in card mode, when a card view exists; setProgress does the opposite and returns in
     * card mode, so card pages use this icon and others use the bar.
     */
    private void showCardLoading(boolean isShow) {
        if (fragment.getCardView() == null)
            return;
        if (fragment.getPageControl() == null)
            return;
        //创建CardIcon
        if (ivLoading == null) {
            // The icon, 37 by 36 dp, is centered in the page's content layout.
            ivLoading = new ImageView(context);
            ivLoading.setImageResource(R.drawable.frm_loading_first);
            ivLoading.setVisibility(View.GONE);
            int dip37 = DensityUtil.dip2px(context, 37);
            int dip36 = DensityUtil.dip2px(context, 36);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dip37, dip36);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ((RelativeLayout) fragment.getPageControl().findViewById(R.id.llContent)).addView(ivLoading, layoutParams);
        }
        // Assumes the icon's drawable is an AnimationDrawable; the cast fails otherwise.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        if (ivLoading != null && animationDrawable != null) {
            if (isShow) {
                ivLoading.setVisibility(View.VISIBLE);
                animationDrawable.start();
            }
            else {
                animationDrawable.stop();
                ivLoading.setVisibility(View.GONE);
            }
        }
    }

    private void addHistoryUrl(String currentUrl) {
        // Blank pages, URLs under the sign-on prefix and URLs carrying a jsessionid are never
        // recorded.
        if (TextUtils.isEmpty(currentUrl) || WebloaderControl.BLANK.equals(currentUrl))
            return;
        if (!TextUtils.isEmpty(oauthRestUrl) && currentUrl.startsWith(oauthRestUrl)) {
            return;
        }
        if (currentUrl.contains(";jsessionid=")) {
            return;
        }
        if (!historyUrl.isEmpty()) { //路由路径与当前路径相同时,不添加新路径
            // Only the current URL is simplified: with last entry "a/p?x=1", a current
            // "a/p;s=9?x=1" becomes "a/p?x=1" and is dropped as a repeat.
            String urlNoSession = simplifyUrl(currentUrl);
            String lastUrl = historyUrl.get(historyUrl.size() - 1);
            if (urlNoSession.equals(lastUrl)) {
                return;
            }
        }
        // In token mode both sides lose their query, so "a/p?x=2" after "a/p?x=1" also counts as a
        // repeat.
        if (TextUtils.equals("token", CommonInfo.getInstance().getOauthMobileAuthorize())
                && historyUrl.size() > 0) {
            String url = simlifyUrlByNewSSO(currentUrl);
            String hisUrl = simlifyUrlByNewSSO(historyUrl.get(historyUrl.size() - 1));
            if (url.equals(hisUrl)) {
                return;
            }
        }
        historyUrl.add(currentUrl);

    }

    /**
     * 判断返回箭头是否显示
     */
    private void resetNbLeft() {
        // With more than one history entry and both left controls hidden, the second left icon
        // becomes a close button tagged "close"; with one or no entry it is hidden.
        if (this.fragment == null || this.fragment.getPageControl() == null
                || this.fragment.getPageControl().getNbBar() == null) {
            return;
        }
        INbControl.ViewHolder mHolder = this.fragment.getPageControl().getNbBar().getViewHolder();
        if (mHolder == null || mHolder.nbLeftIv2 == null || mHolder.nbLeftTv1 == null) {
            return;
        }
        if (historyUrl.size() > 1) {
            if (!mHolder.nbLeftIv2.isShown() && !mHolder.nbLeftTv1.isShown()) { // 都隐藏
                mHolder.nbLeftIv2.setTag("close");
                mHolder.nbLeftIv2.setVisibility(View.VISIBLE);
                mHolder.nbLeftIv2.setImageResource(R.mipmap.img_exit_nav_btn);
            }
        }
        else {
            if (mHolder.nbLeftIv2.isShown()) {
                mHolder.nbLeftIv2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignored in card mode. A -1 tick or a value not above the bar's current one advances the bar
     * by itself: below 90 by 2, from 90 to 95 by 1, so 88 goes 90, 91 … 96, and above 95 the loop
     * stops posting.
     */
    private void setProgress(int newProgress) {
        if (fragment.getCardView() != null) {
            return;
        }
        ProgressBar progressBar = fragment.getProgressBar();
        int currentProgress = progressBar.getProgress();
        if (newProgress == -1 || (newProgress != -1 && newProgress <= currentProgress)) {
            // 确定进度条当前占比90 - 95
            if (currentProgress >= 90) {
                if (currentProgress > 95) {
                    return;
                }
                currentProgress++;
            }
            else {// 进度条初始化使用
                currentProgress += 2;
            }
            progressBar.setProgress(currentProgress);
            Message msg = handler.obtainMessage();
            msg.arg1 = -1;
            handler.sendMessageDelayed(msg, 100);
            return;
        }
        // Reaching 100 resets and hides the bar and posts no further tick, which ends the loop.
        if (newProgress >= 100) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            return;
        }
        // A higher real value below 95 only nudges the bar by 3, e.g. 10 reported as 40 becomes
        // 13, and the tick loop carries on from there.
        if (newProgress < 95) {// webView自带进度条
            currentProgress += 3;
            progressBar.setProgress(currentProgress);
        }
        Message msg = handler.obtainMessage();
        msg.arg1 = -1;
        handler.sendMessageDelayed(msg, 100);
    }

    /**
     * 超时计时器
     *
     */
    private void setTimeKeeper(final View view) throws Exception {
        // After cancelTimeKeeper the field is null, so each call makes a new Timer. On firing, the
        // task cancels its own timer and posts to the view's thread, where the identity check
        // drops it if cancelTimeKeeper or a newer call replaced the timer. Otherwise it hides
        // loading, ends the bar, loads the blank page, stops the icon and shows status 2. The 1 ms
        // period never matters, since the first run cancels the timer.
        cancelTimeKeeper();
        if (timer == null) {
            timer = new Timer();
        }
        final Timer current = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                current.cancel();
                current.purge();
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (timer != current) {
                            return;
                        }
                        timer = null;
                        if (PageLoad.this.fragment.getPageControl() != null) {
                            PageLoad.this.fragment.getPageControl().hideLoading();
                        }
                        setProgress(100);
                        ((WebView) view).loadUrl(WebloaderControl.BLANK);
                        showCardLoading(false);
                        if (PageLoad.this.fragment.getPageControl() != null) {
                            PageLoad.this.fragment.getPageControl().getStatusPage().showStatus(2);
                        }
                    }
                });
            }
        }, TIME_OUT, 1);
    }

    /**
     * Nulling the field also makes an already-posted timeout runnable from this timer return
     * early.
     */
    private void cancelTimeKeeper() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

    }

    /**
     * 设置cookie
     */
    private String setCookies(String urlStr) {
        // Only in cookie mode. It sets JSESSIONID and sid cookies from the token's jsessionid,
        // scoped to the rest path when configured ("oauth" becomes Path=/oauth/), and persists
        // them by flush on API 21+ or by the sync manager below.
        if (!TextUtils.isEmpty(urlStr)
                && TextUtils.equals("cookie", CommonInfo.getInstance().getOauthMobileAuthorize())) {
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(context);
            }
            String jsessionid = CommonInfo.getInstance().getToken().optString("jsessionid");

            CookieManager cookieManager = CookieManager.getInstance();//不要用系统的CookieManager
            cookieManager.setAcceptCookie(true);
            // 是否服务端已经部署在其他目录下
            String oauthRestPath = FrmDbUtil.getConfigValue("oauth-rest-path");
            if (TextUtils.isEmpty(oauthRestPath)) {
                cookieJsessionid = "JSESSIONID=" + jsessionid;
                cookieSid = "sid=" + jsessionid;
            }
            else {
                if (!oauthRestPath.startsWith("/"))
                    oauthRestPath = "/" + oauthRestPath;
                if (!oauthRestPath.endsWith("/"))
                    oauthRestPath += "/";
                cookieJsessionid = "JSESSIONID=" + jsessionid + ";Path=" + oauthRestPath;
                cookieSid = "sid=" + jsessionid + ";Path=" + oauthRestPath;
            }
            cookieManager.setCookie(urlStr, cookieJsessionid);
            cookieManager.setCookie(urlStr, cookieSid);
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.flush();
            }
            else {
                CookieSyncManager.createInstance(AppUtil.getApplication());
                CookieSyncManager.getInstance().sync();
            }
            // Authorize URLs also carry the id in path and query: …/authorize?c=x with id abc
            // becomes …/authorize;jsessionid=abc?c=x&sid=abc.
            if (urlStr.contains("authorize")) {
                urlStr = urlStr.replace("authorize", "authorize;jsessionid=" + jsessionid);
                urlStr = urlStr + "&sid=" + jsessionid;
                return urlStr;
            }
            else {
                return urlStr;
            }
        }
        return urlStr;
    }

    /**
     * 去掉";"与"?"之间的部分，保留"?"后面的参数
     * （jsessionid类似于";session_id"，参数类似于"?data"）
     */
    private String simplifyUrl(String url) {
        // Index 0 doubles as "not found", so a ";" or "?" at position 0 counts as absent, and a
        // ";" with no "?" after it leaves the URL unchanged; "a;s=1?x" gives "a?x".
        int fenHao = 0;
        int wenHao = 0;
        if (url.contains(";")) {
            fenHao = url.indexOf(";");
        }
        if (url.contains("?")) {
            wenHao = url.indexOf("?");
        }
        return ((fenHao != 0 && wenHao != 0 && fenHao < wenHao) ? url.substring(0, fenHao)
                + url.substring(wenHao, url.length()) : url);
    }

    /**
     * Url简化方式2:去掉"?"号以及后面所有的参数
     */
    private String simlifyUrlByNewSSO(String url) {
        // "p?x=1" gives "p"; a URL with no "?" or starting with one comes back whole.
        int wenHao = 0;
        if (url.contains("?")) {
            wenHao = url.indexOf("?");
        }
        return ((wenHao != 0) ? url.substring(0, wenHao) : url);
    }

}
