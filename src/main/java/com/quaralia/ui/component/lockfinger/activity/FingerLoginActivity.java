/*
 * Asks for a fingerprint in one of two modes chosen by the set extra. Unlock mode, the default,
 * hides back navigation, sends the task to the background on back, and after five failed reads
 * logs the user out; setFinger mode only verifies and returns RESULT_OK. Authentication starts in
 * every onResume and is cancelled in onPause, so the sensor is only listened to while the page is
 * in front.
 */
package com.quaralia.ui.component.lockfinger.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.widget.TextView;

import com.quaralia.core.application.AppUtil;
import com.quaralia.ui.R;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.component.lockfinger.util.FingerPrintUtil;
import com.quaralia.ui.component.lockpattern.util.constant.Constant;

/**
 * 指纹验证。解锁（go）：成功后打开目标页或回到原页面，连错 5 次退出登录；
 * 设置（setFinger）：验证成功返回 RESULT_OK，由调用方切换开关
 */
public class FingerLoginActivity extends FrmBaseActivity {
    private static final int MAX_ERROR = 5;
    private TextView tvTip;
    private CancellationSignal cancel;
    private boolean unlock;
    /**
     * Not reset between resumes, so failures add up for the life of the page.
     */
    private int errorCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.frm_finger);
        unlock = !getIntent().getBooleanExtra("set", false);
        setTitle(getString(R.string.frm_finger_verify));
        if (unlock) {
            pageControl.getNbBar().hideNbBack();
        }
        tvTip = findViewById(R.id.tv_tip);
        tvTip.setText(R.string.frm_finger_touch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FingerprintManager manager = FingerPrintUtil.getManager();
        // Below API 23 there is no manager; the page then only shows the unsupported text and
        // never finishes by itself.
        if (manager == null) {
            tvTip.setText(R.string.frm_finger_unsupported);
            return;
        }
        cancel = new CancellationSignal();
        manager.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                errorCount++;
                // Counting is per failed read: the fifth one (errorCount 5) ends the session in
                // unlock mode; in set mode the count keeps rising and only the wrong-finger tip is
                // shown.
                if (unlock && errorCount >= MAX_ERROR) {
                    toast(getString(R.string.frm_gesture_relogin));
                    finish();
                    AppUtil.getApplication().quitLogin(FingerLoginActivity.this);
                } else {
                    tvTip.setText(R.string.frm_finger_wrong);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // System errors show their own text and are not counted as failures.
                tvTip.setText(errString);
            }
        }, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cancel != null) {
            cancel.cancel();
            cancel = null;
        }
    }

    private void onSuccess() {
        // The target class name comes from go(context, target); without it, finishing reveals the
        // page underneath.
        if (unlock && getIntent().hasExtra("target")) {
            startActivity(new Intent().setClassName(this, getIntent().getStringExtra("target")));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected boolean enableSlidClose() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (unlock) {
            // Unlock mode cannot be dismissed; back puts the whole task in the background instead.
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    public static void go(Context context) {
        context.startActivity(new Intent(context, FingerLoginActivity.class));
    }

    public static void go(Context context, Class<?> target) {
        context.startActivity(new Intent(context, FingerLoginActivity.class).putExtra("target", target.getName()));
    }

    public static void setFinger(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FingerLoginActivity.class).putExtra("set", true),
                Constant.RequestCodeSetFinger);
    }
}
