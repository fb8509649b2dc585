/*
 * Base activity whose content view is a PageControl root, giving each page a navigation bar,
 * content area, status page, loading dialog and edge-swipe close. onCreate builds the control
 * first, so setLayout, toast and the loading methods work only after super.onCreate. Touches,
 * start, finish and destroy are forwarded to the PageControl for swipe detection, transition
 * suppression and cleanup. The activity is the bar's click handler: back finishes it and the other
 * callbacks do nothing until overridden.
 */
package com.quaralia.ui.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.quaralia.ui.baseactivity.control.INbControl;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.baseactivity.control.PageControl;

import butterknife.ButterKnife;

/**
 * 页面基类：布局为导航栏 + 内容区（baseContent），setLayout 把页面布局放入内容区并绑定 ButterKnife。
 * Intent 参数：pageStyle（-1 不显示导航栏）、pageTitle（标题）
 */
public abstract class FrmBaseActivity extends AppCompatActivity implements INbControl.INbOnClick {
    public IPageControl pageControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing pageStyle defaults to 1, which shows the bar; passing null as the fragment
        // marks this as an activity page.
        PageControl control = new PageControl(this, null, this, getIntent().getIntExtra("pageStyle", 1), isSearchPage());
        pageControl = control;
        setContentView(control.getRootView());
        // enableSlidClose is called inside onCreate, so an override must not depend on fields a
        // subclass sets later.
        control.enableSlidClose(enableSlidClose());
        String title = getIntent().getStringExtra("pageTitle");
        // An empty or missing pageTitle falls back to the activity's own title, such as its
        // manifest label.
        pageControl.setTitle(TextUtils.isEmpty(title) ? String.valueOf(getTitle()) : title);
        setScreenShotEnable();
    }

    /**
     * 页面重写了 onNbSearch 时使用搜索样式导航栏
     */
    private boolean isSearchPage() {
        try {
            // getMethod returns the most derived public declaration, so any subclass override of
            // onNbSearch(String) makes this true; since this class declares the method, the
            // exception branch is only a guard.
            return getClass().getMethod("onNbSearch", String.class).getDeclaringClass() != FrmBaseActivity.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public void setLayout(int layoutResId) {
        // Inflates with the content area as parent but not attached, so the layout params fit that
        // parent, then attaches through the View overload.
        setLayout(LayoutInflater.from(this).inflate(layoutResId, pageControl.getBaseContent(), false));
    }

    public void setLayout(View view) {
        pageControl.getBaseContent().addView(view);
        // Binding follows the addView so ButterKnife can find the new views in the activity;
        // calling setLayout twice binds again.
        ButterKnife.bind(this);
    }

    /**
     * 是否允许侧滑关闭
     */
    protected boolean enableSlidClose() {
        return true;
    }

    /**
     * 截屏设置，默认允许截屏；需要禁止截屏的页面重写（加 FLAG_SECURE）
     */
    public void setScreenShotEnable() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The null check covers title changes made before onCreate has built the control; those
        // reach only the framework title.
        if (pageControl != null) {
            pageControl.setTitle(String.valueOf(title));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is shown to the swipe detector before normal dispatch, and the detector
        // never consumes it.
        if (pageControl instanceof PageControl) {
            ((PageControl) pageControl).onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (pageControl instanceof PageControl && !((PageControl) pageControl).isEnterAnimEnable()) {
            // Passing 0 and 0 replaces the pending transition with none when the enter animation
            // was turned off.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so it replaces the exit transition that finish starts.
        if (pageControl instanceof PageControl && !((PageControl) pageControl).isExitAnimEnable()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses loading and cancels any stored request before the activity is torn down.
        if (pageControl instanceof PageControl) {
            ((PageControl) pageControl).onDestroy();
        }
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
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

    /**
     * 重启应用：回到启动页并清空任务栈
     */
    public void restartApp() {
        // The launch intent is null for a package with no launcher entry; then the activity only
        // finishes.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // CLEAR_TASK with NEW_TASK removes the task's existing activities before the launch
            // activity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onNbBack() {
        finish();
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
