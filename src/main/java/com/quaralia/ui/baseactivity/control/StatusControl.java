/*
 * Shows a whole-page status overlay with an image, a message and an optional reload button,
 * inflated once from frm_status and kept hidden until shown. Callers attach getRootView() to their
 * page; showStatus(code) maps an error code to a stock message and offers reload, while
 * showStatus(image, text) shows custom content without it. Pressing reload hides the overlay first
 * and then runs the listener registered through setReloadListener.
 */
package com.quaralia.ui.baseactivity.control;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.ui.R;

/**
 * 整页状态页（布局 frm_status）：图片、文字，设置了重新加载监听时显示“重新加载”
 */
public class StatusControl implements IErrorControl {
    protected IPageControl pageControl;
    protected View rootView;
    protected ImageView ivStatus;
    protected TextView tvStatus;
    protected TextView btnReload;
    /**
     * Read both when showing and on click: the reload button only appears if this was set before
     * show() ran.
     */
    protected View.OnClickListener reloadListener;

    public StatusControl(IPageControl pageControl) {
        this.pageControl = pageControl;
        // Inflated with no parent, so nothing shows until the caller adds getRootView() to a
        // layout.
        rootView = LayoutInflater.from(pageControl.getContext()).inflate(R.layout.frm_status, null);
        ivStatus = rootView.findViewById(R.id.iv_status);
        tvStatus = rootView.findViewById(R.id.tv_status);
        btnReload = rootView.findViewById(R.id.btn_reload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideStatus();
                if (reloadListener != null) {
                    reloadListener.onClick(v);
                }
            }
        });
        rootView.setVisibility(View.GONE);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void showStatus(int code) {
        int text;
        switch (code) {
            case 0:
                text = R.string.frm_status_nonet;
                break;
            case 1:
                text = R.string.frm_status_login;
                break;
            case 2:
                text = R.string.frm_status_timeout;
                break;
            default:
                text = R.string.frm_status_error;
                break;
        }
        // Codes 0, 1 and 2 pick the no-network, login and timeout messages; any other code, e.g.
        // 7, falls to the generic error text, always with the error image and reload offered.
        show(R.mipmap.frm_status_error, pageControl.getContext().getString(text), true);
    }

    @Override
    public void showStatus(int imgResId, String text) {
        show(imgResId, text, false);
    }

    protected void show(int imgResId, String text, boolean reload) {
        ivStatus.setImageResource(imgResId);
        tvStatus.setText(text);
        btnReload.setVisibility(reload && reloadListener != null ? View.VISIBLE : View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStatus() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void setReloadListener(View.OnClickListener listener) {
        reloadListener = listener;
    }
}
