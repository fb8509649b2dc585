/*
 * A settings screen for one message type. It has switches for pin-to-top and do-not-disturb, and
 * rows for clearing the messages and ignoring them all. Each action is passed to a
 * MessageSetPresenter. The presenter sends the current state back through setStatus, and the
 * isSetting flag keeps that restore from being sent out again as a change. go opens the screen
 * with startActivityForResult, so its result reaches the calling fragment's onActivityResult.
 */
package com.quaralia.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMessageSet;
import com.quaralia.app.presenter.MessageSetPresenter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.SwitchButton;

/**
 * 某消息类型的设置：置顶、免打扰、清空消息、全部忽略。extra typeid
 */
public class MessageSetActivity extends FrmBaseActivity implements IMessageSet.IView,
        SwitchButton.OnCheckedChangeListener, View.OnClickListener {

    private SwitchButton tbMessageTop, tbMessageNodisturb;
    private IMessageSet.IPresenter presenter;
    /**
     * 按服务端状态回填开关时不触发设置请求
     */
    private boolean isSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_messageset_activity);
        // initView runs before the presenter is created, so both switches exist by the time
        // start() can call setStatus.
        initView();
        presenter = new MessageSetPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.set_title));
        pageControl.setStatusBarFontIconDark(false);
        tbMessageTop = (SwitchButton) findViewById(R.id.tb_message_top);
        tbMessageNodisturb = (SwitchButton) findViewById(R.id.tb_message_nodisturb);
        tbMessageTop.setOnCheckedChangeListener(this);
        tbMessageNodisturb.setOnCheckedChangeListener(this);
        findViewById(R.id.rl_message_clear).setOnClickListener(this);
        findViewById(R.id.rl_ingnore_all).setOnClickListener(this);
    }

    @Override
    public void setStatus(boolean isTop, boolean isNoDisturb) {
        // The flag is raised around both setChecked calls so that onCheckedChanged returns early.
        // Without it, restoring the state would send the same settings back as requests.
        isSetting = true;
        tbMessageTop.setChecked(isTop);
        tbMessageNodisturb.setChecked(isNoDisturb);
        isSetting = false;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isSetting) {
            return;
        }
        // Any switch other than the pin switch is taken as do-not-disturb; only these two switches
        // register this listener.
        if (view == tbMessageTop) {
            presenter.setTopOrNot(isChecked);
        } else {
            presenter.setNoDisturb(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // Both rows share this listener, so the view id tells them apart.
        if (v.getId() == R.id.rl_message_clear) {
            presenter.delete();
        } else if (v.getId() == R.id.rl_ingnore_all) {
            presenter.ignoreAll();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is destroyed.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Passes typeid as an extra and starts the screen from the fragment so the result arrives
     * there under requestCode.
     */
    public static void go(Fragment fragment, String typeId, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), MessageSetActivity.class);
        intent.putExtra("typeid", typeId);
        fragment.startActivityForResult(intent, requestCode);
    }
}
