/*
 * A login button that collapses from its full width to a circle and shows a spinning
 * LoginProgressBar while a login runs. On failure it grows back, shows its text again and shakes
 * sideways. The isRunning flag guards both transitions, so login() and setEndable do nothing while
 * a login is in progress. The full and collapsed widths are taken from the first layout pass. The
 * button's parent must give it LinearLayout.LayoutParams, because the width animations cast to
 * that type.
 */
package com.quaralia.app.widget.loginbtn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;

public class LoginButton extends FrameLayout {

    private LoginProgressBar progressBar;

    private TextView           tvText;

    /**
     * Set by login() and cleared only when the fail animation ends, so the restore animation also
     * blocks a new login.
     */
    private boolean            isRunning = false;

    /**
     * Lets onLayout take its measurements only on the first pass; later size changes are not
     * picked up.
     */
    boolean                    isFirst   = true;
    /**
     * 最大宽度
     */
    private int                maxWidth  = dip2px(getContext(), 300);

    /**
     * 最小宽度
     */
    private int                minWidth  = dip2px(getContext(), 48);

    /**
     * Holds the current shrink or grow animator, so loginFail can cancel a shrink still in
     * progress.
     */
    private ValueAnimator      animatorBack;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.ly_login_btn, this);
        tvText = (TextView) findViewById(R.id.textview);
        progressBar = (LoginProgressBar) findViewById(R.id.progress);
    }

    public LoginProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isFirst) {
            // The progress bar is made square and 8dp smaller than the button's height, so a 48dp
            // tall button gets a 40dp spinner.
            FrameLayout.LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
            lp.height = getMeasuredHeight() - dip2px(getContext(), 8);
            lp.width = getMeasuredHeight() - dip2px(getContext(), 8);
            progressBar.setLayoutParams(lp);
            maxWidth = getMeasuredWidth();
            // Collapsing to the measured height makes the button as wide as it is tall.
            minWidth = getMeasuredHeight();

            isFirst = false;
        }
    }

    /**
     * While a login runs, the selected state and text colour are left unchanged; otherwise the
     * text turns blue when enabled and white when not.
     */
    public void setEndable(boolean endable) {
        if (!isRunning) {
            setSelected(endable);
            tvText.setTextColor(endable ? getContext().getResources().getColor(R.color.text_blue) : 0xffffffff);
        }
    }

    public void login() {
        if (!isRunning) {
            tvText.setVisibility(GONE);
            isRunning = true;
            // Width shrinks from maxWidth to minWidth over 300 ms.
            animatorBack = ValueAnimator.ofInt(maxWidth, minWidth);
            animatorBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int curWidth = (int) animation.getAnimatedValue();
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
                    lp.width = curWidth;
                    if (curWidth > minWidth) {
                        setLayoutParams(lp);
                    }
                }
            });

            animatorBack.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The spinner starts only after the shrink finishes.
                    progressBar.animateIndeterminate();
                    progressBar.setVisibility(VISIBLE);
                }
            });
            animatorBack.setDuration(300);
            animatorBack.start();
        }
    }

    public void loginFail() {
        if (isRunning) {
            // Listeners are removed before cancel(), because cancelling fires onAnimationEnd,
            // which would otherwise start and show the spinner.
            animatorBack.removeAllListeners();
            animatorBack.cancel();
            // The grow starts from minWidth even if the shrink was cut off halfway.
            animatorBack = ValueAnimator.ofInt(minWidth, maxWidth);
            animatorBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int curWidth = (int) animation.getAnimatedValue();
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
                    lp.width = curWidth;
                    if (curWidth < maxWidth) {
                        setLayoutParams(lp);
                    }
                }
            });

            animatorBack.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The spinner is stopped and hidden as soon as the grow begins.
                    progressBar.stopAnimateIndeterminate();
                    progressBar.setVisibility(GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    //取消动画后的一些操作
                    tvText.setVisibility(VISIBLE);
                    isRunning = false;
                    // The shake plays only after the full width is back and isRunning is cleared.
                    swingX();
                }
            });
            animatorBack.setDuration(300);
            animatorBack.start();
        }
    }

    /**
     * 抖动效果
     * 这个应该是密码错误之类的时候给的提示
     */

    private void swingX() {
        // The offsets are raw pixels, not dp, swinging between -30 and 30 four times over 600 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationX", -30f, 0f, 30f, 0, -30f, 0, 30f, 0);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setDuration(600);
        objectAnimator.start();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 300dp at density 1.5 gives 450.5, which becomes
        // 450.
        return (int) (dpValue * scale + 0.5f);
    }
}
