/*
 * Assembles a page's view tree from frm_base: it puts the chosen navigation bar at the top of
 * root_layout, adds a status page over the body, and on API 21 and up pads the bar so content can
 * run under a transparent status bar. The owning activity or fragment keeps one instance, routes
 * touches through onTouch for edge-swipe closing, reads the animation flags when starting and
 * finishing, and calls onDestroy to dismiss loading and cancel the stored network call. One lazily
 * created ProgressDialog is reused by every showLoading.
 */
package com.quaralia.ui.baseactivity.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaralia.ui.R;
import com.quaralia.ui.widget.WaterMarkDrawable;
import com.quaralia.ui.widget.toast.ToastUtil;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 页面控制的实现，Activity 与 Fragment 共用。
 * 布局 frm_base：root_layout 内依次为导航栏、frm_body（内容区 baseContent 与其上的状态页）
 */
public class PageControl implements IPageControl {
    private final Activity activity;
    private final Fragment fragment;
    private final INbControl.INbOnClick nbOnClick;
    private final View rootView;
    private final FrameLayout baseContent;
    private final INbControl nbBar;
    private IErrorControl statusPage;
    private ProgressDialog loading;
    private Call<ResponseBody> retrofitCall;
    private boolean slidClose = true, enterAnim = true, exitAnim = true;
    /**
     * downX is -1 when the current gesture did not start at the left edge, which skips the swipe
     * check on release.
     */
    private float downX = -1, downY;

    /**
     * @param pageStyle -1 时不显示导航栏
     * @param search    是否使用搜索样式导航栏
     */
    public PageControl(Activity activity, Fragment fragment, INbControl.INbOnClick nbOnClick, int pageStyle, boolean search) {
        this.activity = activity;
        this.fragment = fragment;
        this.nbOnClick = nbOnClick;
        // Inflated without a parent; the caller attaches the root through setContentView or by
        // returning it from onCreateView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.frm_base, null);
        baseContent = rootView.findViewById(R.id.baseContent);
        // The search style depends only on the flag; FrmBaseFragment always passes false.
        nbBar = search ? new NbControl_Search(activity, nbOnClick) : new NbControl(activity, nbOnClick);
        ((LinearLayout) rootView.findViewById(R.id.root_layout)).addView(nbBar.getRootView(), 0);
        if (pageStyle == -1) {
            // The bar is still created and added, only hidden, so getNbBar never returns null.
            nbBar.hide();
        }
        // Added last in the body so the status page draws above baseContent.
        StatusControl status = new StatusControl(this);
        ((FrameLayout) rootView.findViewById(R.id.frm_body)).addView(status.getRootView());
        statusPage = status;
        // Window flags change only for activity pages, since a fragment's window belongs to its
        // host.
        if (fragment == null && checkImmersive()) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets content draw beneath the status bar, which the padding below
            // makes up for.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (checkImmersive()) {
            View nbRoot = nbBar.getViewHolder().nbRoot;
            // Adds the status bar height to the existing top padding, e.g. 0 + 72 px where
            // status_bar_height is 24 dp at density 3.0; fragment pages get this padding too.
            nbRoot.setPadding(nbRoot.getPaddingLeft(), nbRoot.getPaddingTop() + getStatusBarHeight(), nbRoot.getPaddingRight(), nbRoot.getPaddingBottom());
        }
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public INbControl getNbBar() {
        return nbBar;
    }

    @Override
    public INbControl.INbOnClick getNbOnClick() {
        return nbOnClick;
    }

    @Override
    public IErrorControl getStatusPage() {
        return statusPage;
    }

    @Override
    public void setStatusPage(IErrorControl statusPage) {
        this.statusPage = statusPage;
    }

    @Override
    public void toast(String text) {
        ToastUtil.toastShort(activity, text);
    }

    @Override
    public void showLoading() {
        showLoading(activity.getString(R.string.frm_loading));
    }

    @Override
    public void showLoading(String text) {
        // No dialog is shown while the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // Created once and reused, so a second showLoading only changes the message of the same
        // dialog.
        if (loading == null) {
            loading = new ProgressDialog(activity);
            // Touching outside does not dismiss it.
            loading.setCanceledOnTouchOutside(false);
        }
        loading.setMessage(text);
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void setTitle(String title) {
        nbBar.setNbTitle(title);
    }

    @Override
    public void setStatusBarFontIconDark(boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // dark sets LIGHT_STATUS_BAR, which draws dark icons; masking only that bit keeps the
            // other flags. Below API 23 nothing happens.
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    @Override
    public int getStatusBarHeight() {
        // Looks the framework dimen up by name and returns 0 when it is not found.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 5.0 及以上内容延伸到状态栏下（沉浸式），导航栏顶部留出状态栏高度
     */
    @Override
    public boolean checkImmersive() {
        return Build.VERSION.SDK_INT >= 21;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public ViewGroup getBaseContent() {
        return baseContent;
    }

    @Override
    public void enableSlidClose(boolean enable) {
        slidClose = enable;
    }

    @Override
    public void setEnterAnimEnable(boolean enable) {
        enterAnim = enable;
    }

    @Override
    public void setExitAnimEnable(boolean enable) {
        exitAnim = enable;
    }

    public boolean isEnterAnimEnable() {
        return enterAnim;
    }

    public boolean isExitAnimEnable() {
        return exitAnim;
    }

    @Override
    public void setRetrofitCall(Call<ResponseBody> call) {
        retrofitCall = call;
    }

    @Override
    public void showWaterMark() {
        // The watermark drawable replaces any background baseWater had.
        rootView.findViewById(R.id.baseWater).setBackground(new WaterMarkDrawable(activity, ""));
    }

    /**
     * 侧滑关闭：从左边缘按下，横向滑过屏幕三分之一后抬起则关闭页面
     */
    public void onTouch(MotionEvent ev) {
        if (!slidClose) {
            return;
        }
        // The edge zone is 24 dp, e.g. 72 px at density 3.0.
        float edge = 24 * activity.getResources().getDisplayMetrics().density;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a press inside the edge zone records a start; any other press stores -1.
            downX = ev.getX() < edge ? ev.getX() : -1;
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && downX >= 0) {
            float dx = ev.getX() - downX;
            // On a 1080 px wide root, a release 400 px right of the start passes 400 > 360, and
            // closes the page only if vertical travel is under 400 px.
            if (dx > rootView.getWidth() / 3f && dx > Math.abs(ev.getY() - downY)) {
                // Goes through onBackPressed, so the activity's own back handling decides what
                // closing does.
                activity.onBackPressed();
            }
            // Reset after every tracked release, so the next gesture needs a new edge press.
            downX = -1;
        }
    }

    /**
     * Dismisses a showing dialog, then cancels and forgets any stored call; with neither present
     * it does nothing.
     */
    public void onDestroy() {
        hideLoading();
        if (retrofitCall != null) {
            retrofitCall.cancel();
            retrofitCall = null;
        }
    }
}
