/*
 * Collects a new gesture in two passes: the first drawing is kept in firstPattern, the second must
 * equal it, and then its digest is saved and RESULT_OK returned.
 */
package com.quaralia.ui.component.lockpattern.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quaralia.ui.R;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.component.lockpattern.util.LockPatternUtil;
import com.quaralia.ui.component.lockpattern.widget.LockPatternView;

/**
 * 设置手势密码：绘制两次一致后保存，返回 RESULT_OK
 */
public class CreateGestureActivity extends FrmBaseActivity implements LockPatternView.OnPatternListener {
    private TextView tvTip;
    private LockPatternView lpv;
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.frm_gesture);
        setTitle(getString(R.string.frm_gesture_set));
        tvTip = findViewById(R.id.tv_tip);
        lpv = findViewById(R.id.lpv);
        lpv.setOnPatternListener(this);
        tvTip.setText(R.string.frm_gesture_draw);
    }

    @Override
    public void onPatternComplete(String pattern) {
        if (firstPattern == null) {
            // Each point adds one digit, so the length is the point count; "012" has three points
            // and is refused.
            if (pattern.length() < 4) {
                tvTip.setText(R.string.frm_gesture_too_short);
                lpv.setError();
                return;
            }
            firstPattern = pattern;
            tvTip.setText(R.string.frm_gesture_again);
            // Cleared so the second pass starts on an empty grid.
            lpv.clearPattern();
        } else if (firstPattern.equals(pattern)) {
            LockPatternUtil.savePattern(pattern);
            toast(getString(R.string.frm_gesture_saved));
            setResult(RESULT_OK);
            finish();
        } else {
            // A mismatch drops the first drawing, so the user starts over from pass one; the red
            // pattern stays until the next touch clears it.
            firstPattern = null;
            tvTip.setText(R.string.frm_gesture_mismatch);
            lpv.setError();
        }
    }

    public static void go(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CreateGestureActivity.class), requestCode);
    }
}
