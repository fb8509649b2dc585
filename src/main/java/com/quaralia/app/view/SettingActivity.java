/*
 * Settings screen that only owns a container, while the presenter builds the setting rows. After
 * onCreate starts the presenter, it hands back a list of row groups through addItemView, which
 * passes them together with llContainer back to presenter.addItemView. Inflating the rows thus
 * stays in the presenter, and the view supplies only the target layout.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.app.impl.ISetting;
import com.quaralia.app.presenter.SettingPresenter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

import java.util.List;
import java.util.Map;

/**
 * 文件描述：设置界面
 */
public class SettingActivity extends FrmBaseActivity implements ISetting.IView {
    private ISetting.IPresenter presenter;
    /**
     * Filled by SettingActivity_ViewBinding; it must be bound before the presenter's addItemView
     * call reaches it.
     */
    LinearLayout llContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_setting_activity);
        initView();
        presenter = new SettingPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void addItemView(List<List<Map<String, String>>> itemList) {
        presenter.addItemView(llContainer, itemList);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.set_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public static void go(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


}
