package com.quaralia.gxfgy.ejs;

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
import com.quaralia.core.util.device.DensityUtil;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.core.util.io.StreamUtil;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ejs.view.webview.IFileChooser;
import com.quaralia.ejs.view.webview.ILoadPage;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.R;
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

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GXPageLoad implements ILoadPage {

    private IEJSFragment fragment;
    private IFileChooser fileChooser;
    private Context context;
    // 加载图片后缀名
    private String[] imgeSuffix = new String[]{".bmp", ".dib", ".gif", ".jfif", ".jpe", ".jpeg", ".jpg", ".png", ".tif", ".tiff"};
    /**
     * Holds started page URLs with consecutive repeats skipped; its size decides whether the nav
     * bar's close icon shows, and getHistoryUrl hands out this same list.
     */
    private List<String> historyUrl = new ArrayList<>();
    /**
     * Created lazily by showCardLoading the first time card mode needs it, then reused.
     */
    private ImageView ivLoading;
    /**
     * The pending timeout timer, or null when none is running; the timeout callback compares
     * against it to ignore stale timers.
     */
    private Timer timer;
    /**
     * Timeout in milliseconds: a page that has not finished 20000 ms after starting is treated as
     * timed out.
     */
    private int TIME_OUT = 20000;
    private boolean isConfig = false;

    /**
     * Base URL with a trailing "rest/" removed; it stays empty unless the sso plugin is enabled,
     * and an empty value switches off the OAuth branches in forwardUrl and the history filter.
     */
    private String oauthRestUrl = "";
    /**
     * Last authorize URL seen by forwardUrl; after a token refresh it is reloaded instead of the
     * fragment's page URL.
     */
    private String oauthWebUrl = "";
    private String cookieJsessionid = "";
    private String cookieSid = "";

    /**
     * Delivers the delayed messages with arg1 = -1 posted by setProgress, so the bar keeps
     * creeping forward between real progress callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setProgress(msg.arg1);
        }
    };

    GXPageLoad(IEJSFragment frag) {
        this.fragment = frag;
        this.fileChooser = new GXFileChooser(frag);
        context = this.fragment.getPageControl().getContext().getApplicationContext();

        if (CommonInfo.getInstance().pluginEnable("sso")) {
            oauthRestUrl = FrmDbUtil.getConfigValue("oauth-rest-url");
            if (oauthRestUrl.endsWith("rest/")) {
                oauthRestUrl = oauthRestUrl.substring(0, oauthRestUrl.length() - "rest/".length());
            }
        }
        String oauthRestPath = FrmDbUtil.getConfigValue("oauth-rest-path");
        if (fragment.getEJSBean() != null && !TextUtils.isEmpty(oauthRestPath)) {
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

    /**
     * 该url是否是图片地址
     *
     * @param url url
     * @return boolean
     */
    @Override
    public boolean isLoadImage(String url) {
        for (String aSuffix : imgeSuffix) {
            if (url.toLowerCase().endsWith(aSuffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将http://localhost/开头的图片地址转换成本地地址：如http://localhost/file/路径,用UIL框架加载图
     *
     * @param view view
     * @param url  url
     * @return WebResourceResponse
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (isLoadImage(url)) {//图片地址处理
            String path = "http://localhost/";
            if (url.startsWith(path)) {
                try {
                    String realUrl = url.replace("http://localhost/", "");
                    if (realUrl.startsWith("file/")) {
                        realUrl = realUrl.replace("file/", "file:///");
                    } else if (realUrl.startsWith("assets/")) {
                        realUrl = realUrl.replace("assets/", "assets://");
                    }
                    // The response goes back before the image has loaded. The pipe is filled later
                    // from the loader's callback. Bytes are written when a bitmap arrives, and the
                    // pipe is closed when loading ends.
                    final PipedOutputStream out = new PipedOutputStream();
                    PipedInputStream pipedInputStream = new PipedInputStream(out);
                    ImageLoader.getInstance().loadImage(realUrl, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (loadedImage != null) {
                                try {
                                    out.write(StreamUtil.bitmap2Bytes(loadedImage));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            closePipe(out);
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
                    // The content type is always reported as image/png whatever the suffix, and
                    // the body is the bytes StreamUtil.bitmap2Bytes produces.
                    return new WebResourceResponse("image/png", "UTF-8", pipedInputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Closing the writer ends the stream on the reading side, so the WebView stops waiting; every
     * loader outcome calls this, with or without bytes written.
     */
    private void closePipe(PipedOutputStream out) {
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面加载完成处理加载进度条
     *
     * @param view view
     * @param url  url
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // The blank page loaded after an error or timeout is ignored here, so its completion does
        // not touch visibility, the timer or the loading animation.
        if (!WebloaderControl.BLANK.equals(url)) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            cancelTimeKeeper();
            showCardLoading(false);
        }
    }

    /**
     * 页面开始加载显示loading
     *
     * @param view   view
     * @param url    url
     * @param bitmap bitmap
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        if (!WebloaderControl.BLANK.equals(url)) {
            //页面开始加载隐藏界面加载状态
            if (fragment.getPageControl() != null) {
                fragment.getPageControl().getStatusPage().hideStatus();
            }
            // History is updated before resetNbLeft because the close icon depends on the history
            // size.
            addHistoryUrl(url);
            resetNbLeft();
            setTimeKeeper(view);
            showCardLoading(true);
        }
    }

    /**
     * 主要是：为了解决根据页面的title设置nb，由于页面有可能经多次重定向而没有完全加载完毕，而导致的显示定向的地址
     *
     * @param url   url
     * @param title title
     */
    @Override
    public void onReceivedTitle(String url, String title) {
        try {
            String host = Uri.parse(url).getHost();
            if (url != null && !WebloaderControl.BLANK.equals(url) && !TextUtils.equals(url, title) && (host == null || !title.startsWith(host))) {
                if (!TextUtils.isEmpty(title)) {
                    fragment.getPageControl().setTitle(title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步的方式，模拟进度条
     *
     * @param view view
     * @param p    p
     */
    @Override
    public void onProgressChanged(WebView view, int p) {
        if (p < 100) {
            fragment.getProgressBar().setVisibility(View.VISIBLE);
        }
        // Clears pending tick messages first, so only one self-posting tick chain runs once the
        // real value is applied.
        handler.removeCallbacksAndMessages(null);
        setProgress(p);
    }

    /**
     * 处理web页面内的链接事件
     *
     * @param view       view
     * @param OAuthWebUrl OAuthWebUrl
     */
    @Override
    public void forwardUrl(final WebView view, String OAuthWebUrl) {
        // Example: "tel:12345" passes "12345" to the dialer; "sms:" is split the same way.
        if (OAuthWebUrl.startsWith("tel:")) {//处理拨打电话
            String tel = OAuthWebUrl.substring(4);
            CallPhone.callPhone(view.getContext(), tel);
        } else if (OAuthWebUrl.startsWith("sms:")) {//处理发送短信
            String tel = OAuthWebUrl.substring(4);
            DeviceUtil.sendMsg(view.getContext(), tel);
        } else if (!"".equals(oauthRestUrl) && OAuthWebUrl.startsWith(oauthRestUrl + "login/oauth2login")) {//刷新票据后重新加载
            Map<String, String> params = new HashMap<>();
            params.put("method", "refreshToken");
            params.put("isautologout", "0");
            params.put("isforce", "1");
            PluginRouter.getInstance().route(context, "sso.provider.serverOperation", params, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject jsonObject) {
                    if (TextUtils.isEmpty(oauthWebUrl)) {
                        view.loadUrl(setCookies(fragment.getEJSBean().pageUrl));
                    } else {
                        view.loadUrl(setCookies(oauthWebUrl));
                    }
                }

                @Override
                public void onFailure(int errorCode, String message, JsonObject data) {
                    fragment.getPageControl().getStatusPage().showStatus(1);
                }
            });
        } else {
            // Authorize URLs are remembered and rewritten to carry the session; afterwards only
            // http and https links are loaded and other schemes are dropped.
            if (!"".equals(oauthRestUrl) && OAuthWebUrl.startsWith(oauthRestUrl + "rest/oauth2/authorize")) {
                oauthWebUrl = OAuthWebUrl;
                OAuthWebUrl = setCookies(OAuthWebUrl);
            }
            if (OAuthWebUrl.startsWith("http://") || OAuthWebUrl.startsWith("https://")) {
                view.loadUrl(OAuthWebUrl);
            }
        }
    }

    /**
     * 页面加载异常反馈处理
     *
     * @param view        view
     * @param url         url
     * @param errorCode   errorCode
     * @param description description
     */
    @Override
    public void onReceivedError(final WebView view, String url, int errorCode, String description) {
        // A 404 for favicon.ico is ignored, so a missing site icon does not count as a page
        // failure.
        if (!(url.endsWith("favicon.ico") && errorCode == 404)) {
            fragment.getProgressBar().setProgress(0);

            if (fragment != null && fragment.getPageControl() != null) {
                fragment.getPageControl().hideLoading();
            }

            // Passes the error code as a string, with the URL and description, to the page's
            // script bridge.
            com.quaralia.ejs.jsbridge.Callback callback = new com.quaralia.ejs.jsbridge.Callback(String.valueOf(errorCode), fragment.getEjsWebView());
            callback.applyNativeError(url, description);
            // 主页加载失败，显示错误状态
            if (Uri.decode(url).equals(fragment.getEJSBean().pageUrl) || Uri.decode(url).equals(fragment.getEJSBean().pageUrl + "/")) {
                fragment.getPageControl().getStatusPage().showStatus(3);
                showCardLoading(false);
                view.loadUrl(WebloaderControl.BLANK);
            }
            cancelTimeKeeper();
        }
    }

    /**
     * SSL证书校验失败时拒绝加载
     *
     * @param view    view
     * @param handler handler
     * @param error   error
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error cancels the request, so the page is not loaded.
        handler.cancel();
    }

    /**
     * 浏览页面的历史url
     *
     * @return List
     */
    @Override
    public List<String> getHistoryUrl() {
        return historyUrl;
    }


    /**
     * 返回配置标记
     *
     * @return boolean
     */
    @Override
    public boolean hasConfig() {
        return isConfig;
    }

    /**
     * 设置配置标记
     *
     * @param isConfig isbool
     */
    @Override
    public void setHasConfig(boolean isConfig) {
        this.isConfig = isConfig;
    }

    /**
     * 设置界面loading
     *
     * @param isShow 是否显示
     */
    private void showCardLoading(boolean isShow) {
        // Card mode only: the animation image is added once, centred in llContent at 37x36 dp,
        // then toggled between visible-and-running and stopped-and-gone.
        if (fragment.getCardView() != null && fragment.getPageControl() != null) {
            if (ivLoading == null) {
                ivLoading = new ImageView(context);
                ivLoading.setImageResource(R.drawable.frm_loading_first);
                ivLoading.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 37), DensityUtil.dip2px(context, 36));
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                RelativeLayout llContent = (RelativeLayout) fragment.getPageControl().findViewById(com.quaralia.app.R.id.llContent);
                llContent.addView(ivLoading, lp);
            }
            AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
            if (ivLoading != null && animationDrawable != null) {
                if (isShow) {
                    ivLoading.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                    ivLoading.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Skips empty and blank URLs, URLs under the OAuth base, and URLs carrying ";jsessionid=". The
     * new URL, with its ';'…'?' part stripped, is compared with the last stored entry, so a
     * session-decorated repeat of the same page is not added twice.
     */
    private void addHistoryUrl(String url) {
        if (!TextUtils.isEmpty(url) && !WebloaderControl.BLANK.equals(url) && (TextUtils.isEmpty(oauthRestUrl) || !url.startsWith(oauthRestUrl)) && !url.contains(";jsessionid=")) {
            if (!historyUrl.isEmpty()) {
                String urlNoSession = simplifyUrl(url);
                if (urlNoSession.equals(historyUrl.get(historyUrl.size() - 1))) {
                    return;
                }
            }
            historyUrl.add(url);
        }
    }

    /**
     * With more than one history entry the second left icon becomes a close button tagged "close",
     * but only if neither left control is already showing; with one entry or none it is hidden
     * again.
     */
    private void resetNbLeft() {
        if (fragment == null || fragment.getPageControl() == null || fragment.getPageControl().getNbBar() == null) {
            return;
        }
        INbControl.ViewHolder holder = fragment.getPageControl().getNbBar().getViewHolder();
        if (holder == null || holder.nbLeftIv2 == null || holder.nbLeftTv1 == null) {
            return;
        }
        if (historyUrl.size() > 1) {
            if (!holder.nbLeftIv2.isShown() && !holder.nbLeftTv1.isShown()) {
                holder.nbLeftIv2.setTag("close");
                holder.nbLeftIv2.setVisibility(View.VISIBLE);
                holder.nbLeftIv2.setImageResource(R.mipmap.img_exit_nav_btn);
            }
        } else {
            if (holder.nbLeftIv2.isShown()) {
                holder.nbLeftIv2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Non-card mode only. A real value above the bar adds 3 (below 95), or at 100 or more resets
     * and hides the bar with no further ticks. A tick (-1) or a lower value adds 2 below 90 and 1
     * from 90 to 95, and stops above 95. Example: a bar at 0 gets a real 50 and goes to 3, then
     * ticks every 100 ms through 5, 7 … 90, 91 … 96, and stops at 96.
     */
    private void setProgress(int value) {
        if (fragment.getCardView() == null) {
            ProgressBar progressBar = fragment.getProgressBar();
            int progress = progressBar.getProgress();

            if (value != -1 && value > progress) {
                if (value >= 100) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                    return;
                } else if (value < 95) {
                    progress += 3;
                    progressBar.setProgress(progress);
                }
            } else {
                if (progress >= 90 && progress <= 95) {
                    progress += 1;
                    progressBar.setProgress(progress);
                } else if (progress >= 90) {
                    return;
                } else {
                    progress += 2;
                    progressBar.setProgress(progress);
                }
            }
            Message msg = handler.obtainMessage();
            msg.arg1 = -1;
            handler.sendMessageDelayed(msg, 100);
        }
    }

    /**
     * 计时监测
     */
    private void setTimeKeeper(final View view) {
        // Scheduled with a 20000 ms delay and a 1 ms period, but the task cancels its own timer on
        // the first run, so it fires once. The posted runnable runs on the view's thread and quits
        // if timer no longer points at this instance, which happens after a cancel or a restart.
        cancelTimeKeeper();
        if (timer == null)
            timer = new Timer();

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
                        if (fragment.getPageControl() != null) {
                            fragment.getPageControl().hideLoading();
                        }
                        // Passing 100 makes setProgress reset and hide the bar, provided the bar
                        // is below 100.
                        setProgress(100);
                        ((WebView) view).loadUrl(WebloaderControl.BLANK);
                        showCardLoading(false);
                        fragment.getPageControl().getStatusPage().showStatus(2);
                    }
                });
            }
        }, TIME_OUT, 1);
    }

    /**
     * Nulling the field, besides cancelling, makes an already posted timeout runnable see a
     * mismatch and do nothing.
     */
    private void cancelTimeKeeper() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Example: oauth-rest-path "sso/rest" becomes "/sso/rest/", giving
     * "JSESSIONID=<v>;Path=/sso/rest/" and "sid=<v>;Path=/sso/rest/". An empty URL is returned
     * unchanged and no cookies are set.
     */
    private String setCookies(String Oauth_web_url) {
        if (!TextUtils.isEmpty(Oauth_web_url)) {
            if (Build.VERSION.SDK_INT < 21)
                CookieSyncManager.createInstance(context);
            // The session value comes from the stored token's "jsessionid" field and is used for
            // both cookies and the URL rewrite.
            String value = CommonInfo.getInstance().getToken().optString("jsessionid");
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String oauthRestPath = FrmDbUtil.getConfigValue("oauth-rest-path");
            if (TextUtils.isEmpty(oauthRestPath)) {
                cookieJsessionid = "JSESSIONID=" + value;
                cookieSid = "sid=" + value;
            } else {
                if (!oauthRestPath.startsWith("/")) {
                    oauthRestPath = "/" + oauthRestPath;
                }
                if (!oauthRestPath.endsWith("/")) {
                    oauthRestPath = oauthRestPath + "/";
                }
                cookieJsessionid = "JSESSIONID=" + value + ";Path=" + oauthRestPath;
                cookieSid = "sid=" + value + ";Path=" + oauthRestPath;
            }
            cookieManager.setCookie(Oauth_web_url, cookieJsessionid);
            cookieManager.setCookie(Oauth_web_url, cookieSid);
            // API 21 and later persist cookies with flush; older versions use
            // CookieSyncManager.sync.
            if (Build.VERSION.SDK_INT >= 21)
                cookieManager.flush();
            else {
                CookieSyncManager.createInstance(AppUtil.getApplication());
                CookieSyncManager.getInstance().sync();
            }
            // Example: ".../oauth2/authorize?x=1" becomes
            // ".../oauth2/authorize;jsessionid=<v>?x=1&sid=<v>"; "&sid=" is appended to the end
            // whether or not a query exists.
            if (Oauth_web_url.contains("authorize")) {
                String jsessuonid = ";jsessionid=" + value;
                String sid = "&sid=" + value;
                Oauth_web_url = Oauth_web_url.replace("authorize", "authorize" + jsessuonid) + sid;
            }
        }
        return Oauth_web_url;
    }

    // 去掉url中;到?之间的内容（如jsessionid）
    private String simplifyUrl(String url) {
        int sessionInd = 0;
        int markInd = 0;
        if (url.contains(";")) {
            sessionInd = url.indexOf(";");
        }
        if (url.contains("?")) {
            markInd = url.indexOf("?");
        }
        if (sessionInd == 0 || markInd == 0 || sessionInd >= markInd) {
            return url;
        } else {
            String first = url.substring(0, sessionInd);
            String end = url.substring(markInd, url.length());
            return first + end;
        }
    }

}
