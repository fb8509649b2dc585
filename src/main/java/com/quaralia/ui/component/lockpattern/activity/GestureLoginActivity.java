/*
 * Checks a drawn gesture against the saved digest in one of three modes picked by the mode extra.
 * Unlock, the default, cannot be left with back and logs the user out after five wrong tries;
 * reset and close just finish after five. On success, reset hands over to CreateGestureActivity
 * and later passes its result back, close returns RESULT_OK, and unlock opens the optional target
 * page.
 */
package com.quaralia.ui.component.lockpattern.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quaralia.core.application.AppUtil;
import com.quaralia.ui.R;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.component.lockpattern.util.LockPatternUtil;
import com.quaralia.ui.component.lockpattern.widget.LockPatternView;

/**
 * 手势验证。解锁（go）：成功后打开目标页或回到原页面，连错 5 次退出登录；
 * 重置（resetGesture）：验证后去设置新手势；关闭（closeGesture）：验证后返回 RESULT_OK
 */
public class GestureLoginActivity extends FrmBaseActivity implements LockPatternView.OnPatternListener {
    private static final int MODE_UNLOCK = 0, MODE_RESET = 1, MODE_CLOSE = 2, MAX_ERROR = 5;
    private TextView tvTip;
    private LockPatternView lpv;
    /**
     * errorCount is never reset while the page lives, so the five tries are shared by all
     * drawings.
     */
    private int mode, errorCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.frm_gesture);
        mode = getIntent().getIntExtra("mode", MODE_UNLOCK);
        setTitle(getString(R.string.frm_gesture_verify));
        if (mode == MODE_UNLOCK) {
            // Unlock mode hides the navigation back button; the system back key is handled in
            // onBackPressed.
            pageControl.getNbBar().hideNbBack();
        }
        tvTip = findViewById(R.id.tv_tip);
        lpv = findViewById(R.id.lpv);
        lpv.setOnPatternListener(this);
        tvTip.setText(R.string.frm_gesture_draw_verify);
    }

    @Override
    protected boolean enableSlidClose() {
        return false;
    }

    @Override
    public void onPatternComplete(String pattern) {
        if (!LockPatternUtil.checkPattern(pattern)) {
            errorCount++;
            lpv.setError();
            if (errorCount >= MAX_ERROR) {
                // Reset and close modes end without setting a result, so the caller gets
                // RESULT_CANCELED.
                if (mode != MODE_UNLOCK) {
                    finish();
                    return;
                }
                toast(getString(R.string.frm_gesture_relogin));
                finish();
                AppUtil.getApplication().quitLogin(this);
                return;
            }
            // Shows the remaining tries; after the second wrong gesture it reports 5 - 2 = 3.
            tvTip.setText(getString(R.string.frm_gesture_wrong, MAX_ERROR - errorCount));
            return;
        }
        if (mode == MODE_RESET) {
            // Uses the caller's request code from the intent (0 if absent); this page stays open
            // to receive the creation result.
            CreateGestureActivity.go(this, getIntent().getIntExtra("requestCode", 0));
            return;
        } else if (mode == MODE_UNLOCK && getIntent().hasExtra("target")) {
            startActivity(new Intent().setClassName(this, getIntent().getStringExtra("target")));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In reset mode whatever CreateGestureActivity returned, including a cancel, is passed
        // straight back to the original caller.
        if (mode == MODE_RESET) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * 解锁页不能返回，退到后台
     */
    @Override
    public void onBackPressed() {
        if (mode == MODE_UNLOCK) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    public static void go(Context context) {
        context.startActivity(new Intent(context, GestureLoginActivity.class));
    }

    /**
     * 解锁后打开 target 页
     */
    public static void go(Context context, Class<?> target) {
        context.startActivity(new Intent(context, GestureLoginActivity.class).putExtra("target", target.getName()));
    }

    public static void resetGesture(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GestureLoginActivity.class)
                .putExtra("mode", MODE_RESET).putExtra("requestCode", requestCode), requestCode);
    }

    public static void closeGesture(Activity activity, int requestCode) {
        // No requestCode extra is needed because close mode never starts another page.
        activity.startActivityForResult(new Intent(activity, GestureLoginActivity.class)
                .putExtra("mode", MODE_CLOSE), requestCode);
    }
}
