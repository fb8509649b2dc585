/*
 * Shows download progress in a dialog with no title bar built from the frm_progress_dialog layout.
 * The views are looked up once in the constructor and then changed only through the setters. The
 * bar's maximum is fixed at 100, so progress is a percentage; setProgress leaves indeterminate
 * mode and writes the percentage with the size. startAnimation spins the icon.
 */
package com.quaralia.ui.widget.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaralia.ui.R;

/**
 * 下载进度框（布局 frm_progress_dialog）：图标、文字、进度条、百分比与已下载大小
 */
public class FrmProgressDialog extends Dialog {
    private final ImageView ivIcon;
    private final TextView tvMessage, tvProgress;
    private final ProgressBar pb;

    public FrmProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.frm_progress_dialog, null);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvMessage = view.findViewById(R.id.tv_message);
        tvProgress = view.findViewById(R.id.tv_progress);
        pb = view.findViewById(R.id.pb);
        // Fixes the range to 0–100 so progress values are percentages; getMax reports this value.
        pb.setMax(100);
        setContentView(view);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setIndeterminate(boolean indeterminate) {
        pb.setIndeterminate(indeterminate);
    }

    public int getMax() {
        return pb.getMax();
    }

    /**
     * @param size 文件大小（数值，单位同 FileUtil.formetFileSize）
     */
    public void setProgress(int progress, double size) {
        // Leaves indeterminate mode so the value just set is drawn.
        pb.setIndeterminate(false);
        pb.setProgress(progress);
        // Writes the percentage, two spaces, then the raw double; for example 42 and 3.5 give "42%
        // 3.5".
        tvProgress.setText(progress + "%  " + size);
    }

    /**
     * 图标旋转
     */
    public void startAnimation() {
        // Turns the icon about its own centre (half its width and height), one full turn each 1000
        // ms, repeating with no end; nothing here stops it.
        RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        ivIcon.startAnimation(anim);
    }
}
