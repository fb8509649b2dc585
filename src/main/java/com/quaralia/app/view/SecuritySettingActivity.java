/*
 * Account and security settings screen that shows the login id, opens password change and hosts
 * optional gesture-lock, fingerprint and face-login switches. onCreate sets the layout, runs
 * initView and then starts the presenter, which decides which optional sections to reveal by
 * calling the show…Setting methods. Taps on rows and switch buttons all go through onClick, which
 * forwards to the matching presenter action. Activity results with RESULT_OK go back to the
 * presenter together with their request code.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.ISecuritySetting;
import com.quaralia.app.presenter.SecuritySettingPresenter;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.SwitchButton;

/**
 * 文件描述：账号与安全设置页面
 */
public class SecuritySettingActivity extends FrmBaseActivity implements ISecuritySetting.IView, View.OnClickListener {
    private ISecuritySetting.IPresenter presenter;
    private RelativeLayout rlPwd;

    // 修改手势密码
    private RelativeLayout rlResetLockpattern;

    /**
     * These optional views stay null until the matching show…Setting call looks them up; onClick
     * compares by identity, so a null field never matches a tap.
     */
    private View lockpatternBtn;
    private View lockfingerBtn;
    private View faceLoginBtn;

    private LinearLayout llLockfinger;
    private LinearLayout llFaceLogin;

    private SwitchButton tbLockpattern;
    private SwitchButton tbLockfinger;
    private SwitchButton tbFaceLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_securityset_activity);
        pageControl.setStatusBarFontIconDark(false);
        initView();
        presenter = new SecuritySettingPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.set_account_save));

        // The login id comes from the shared user info held by CommonInfo.
        String loginId = CommonInfo.getInstance().getUserInfo().optString("loginid");
        TextView tvloginId = findViewById(R.id.tv_loginid);
        tvloginId.setText(loginId);

        rlPwd = findViewById(R.id.rl_pwd);
        rlPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The gesture and face actions receive the switch's current checked state; the fingerprint
        // action receives none.
        if (v == rlPwd) {
            // 修改密码
            presenter.changePwd();
        } else if (v == rlResetLockpattern) {
            // 修改手势密码
            presenter.resetLockpattern();
        } else if (v == lockpatternBtn) {
            // 开启手势密码流程
            presenter.setLockpattern(tbLockpattern.isChecked());
        } else if (v == lockfingerBtn) {
            // 开启指纹锁流程
            presenter.setLockfinger();
        } else if (v == faceLoginBtn) {
            // 开启人脸登录
            presenter.setFaceLogin(tbFaceLogin.isChecked());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, so the presenter only sees successful returns.
        if (resultCode != Activity.RESULT_OK)
            return;
        presenter.onActivityResult(requestCode, data);
    }

    @Override
    public void showFaceLoginSetting(boolean checked) {
        // Views are looked up once, keyed on llFaceLogin, while the section is made visible and
        // the listener attached on every call.
        if (llFaceLogin == null) {
            faceLoginBtn = findViewById(R.id.tb_facelogin_btn);
            llFaceLogin = findViewById(R.id.ll_facelogin);
            tbFaceLogin = findViewById(R.id.tb_facelogin);
        }
        llFaceLogin.setVisibility(View.VISIBLE);
        faceLoginBtn.setOnClickListener(this);
        tbFaceLogin.setChecked(checked);
    }

    @Override
    public void showLockfingerSetting(boolean checked) {
        if (llLockfinger == null) {
            lockfingerBtn = findViewById(R.id.tb_lockfinger_btn);
            llLockfinger = findViewById(R.id.ll_lockfinger);
            tbLockfinger = findViewById(R.id.tb_lockfinger);
        }
        llLockfinger.setVisibility(View.VISIBLE);
        lockfingerBtn.setOnClickListener(this);
        tbLockfinger.setChecked(checked);
    }

    @Override
    public void showLockpatternSetting(boolean checked) {
        if (rlResetLockpattern == null) {
            lockpatternBtn = findViewById(R.id.tb_lockpattern_btn);
            rlResetLockpattern = findViewById(R.id.rl_resetlockpattern);
            tbLockpattern = findViewById(R.id.tb_lockpattern);
            // Unlike the face and fingerprint sections, listeners here are attached only inside
            // the one-time lookup.
            lockpatternBtn.setOnClickListener(this);
            rlResetLockpattern.setOnClickListener(this);
        }
        tbLockpattern.setChecked(checked);
        // The reset row follows the switch: for example, checked false hides it.
        rlResetLockpattern.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.onDestroy();
    }

    public static void go(Context context) {
        Intent intent = new Intent(context, SecuritySettingActivity.class);
        context.startActivity(intent);
    }
}
