/*
 * Shows three bundled intro pictures in a ViewPager. Tapping the last page closes this screen if
 * the user is logged in, and otherwise opens login.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.quaralia.app.R;
import com.quaralia.app.adapter.IntroAdapter;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.IBaseView;

/**
 * app启动介绍页
 */
public class IntroActivity extends FrmBaseActivity implements IBaseView, IntroAdapter.PageClick {

    @BindView(R.id.vp)
    ViewPager vp;

    private String[] urls = {"drawable://" + R.drawable.wpl_intro_1, "drawable://" + R.drawable.wpl_intro_2, "drawable://" + R.drawable.wpl_intro_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_intro_activity);
        initView();
    }

    @Override
    public void initView() {
        DeviceUtil.setStatusBarVisibility(this, false);
        pageControl.getNbBar().hide();
        showImages();
    }

    public void showImages() {
        if (urls != null && urls.length > 0) {
            IntroAdapter adapter = new IntroAdapter(pageControl.getContext(), urls);
            adapter.setPageClick(this);
            vp.setAdapter(adapter);
        }

    }

    @Override
    public void onPageClickListener(View view, int position) {
        // Only the last page reacts. With three images, that is position 2. The login route leaves
        // this activity open underneath and asks login to check for updates.
        if (position == urls.length - 1) {
            if (CommonInfo.getInstance().isLogin()) {
                finish();
            } else {
                LoginActivity.go(getContext(), true);
            }
        }
    }

    /**
     * 打开介绍页
     */
    public static void go(Context context) {
        Intent intent = new Intent(context, IntroActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean enableSlidClose() {
        return false;
    }
}
