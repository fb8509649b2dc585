/*
 * Builds the default navigation bar from its layout, routes each button's click to the page's
 * INbOnClick, and applies the selected theme's colors and back image at construction. A ViewHolder
 * keeps references to the bar views, and onClick tells buttons apart by identity against them. The
 * setters change the bar afterwards, and setTheme can be called again to restyle it.
 */
package com.quaralia.ui.baseactivity.control;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaralia.ui.R;

/**
 * 默认导航栏（布局 frm_nb_bar）：左侧返回、标题、右侧文字/图片按钮，样式取自当前主题
 */
public class NbControl implements INbControl, View.OnClickListener {
    protected Context context;
    protected INbOnClick onClick;
    protected ViewHolder holder;

    public NbControl(Context context, INbOnClick onClick) {
        this.context = context;
        this.onClick = onClick;
        // Inflated without a parent; PageControl later adds this root at the top of its root
        // layout.
        holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.frm_nb_bar, null));
        holder.nbLeftIv1.setOnClickListener(this);
        holder.nbLeftIv2.setOnClickListener(this);
        holder.nbLeftTv1.setOnClickListener(this);
        holder.nbLeftTv2.setOnClickListener(this);
        holder.nbTitle.setOnClickListener(this);
        for (View v : holder.nbRightTvs) {
            v.setOnClickListener(this);
        }
        for (View v : holder.nbRightIvs) {
            v.setOnClickListener(this);
        }
        // With no selected theme, the layout's own styling stays.
        ThemeBean theme = ThemeControl.getInstance().getSelectedTheme();
        if (theme != null) {
            setTheme(theme);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no handler was given.
        if (onClick == null) {
            return;
        }
        // nbLeftIv1 acts as the back button; the other left views are plain left buttons.
        if (v == holder.nbLeftIv1) {
            onClick.onNbBack();
        } else if (v == holder.nbTitle) {
            onClick.onNbTitle(v);
        } else if (v == holder.nbLeftIv2 || v == holder.nbLeftTv1 || v == holder.nbLeftTv2) {
            onClick.onNbLeft(v);
        } else {
            // Text and image buttons both start at index 0, so index 0 can mean either kind and
            // the handler must check the view.
            for (int i = 0; i < holder.nbRightTvs.length; i++) {
                if (v == holder.nbRightTvs[i]) {
                    onClick.onNbRight(v, i);
                }
            }
            for (int i = 0; i < holder.nbRightIvs.length; i++) {
                if (v == holder.nbRightIvs[i]) {
                    onClick.onNbRight(v, i);
                }
            }
        }
    }

    @Override
    public ViewHolder getViewHolder() {
        return holder;
    }

    @Override
    public View getRootView() {
        return holder.root;
    }

    @Override
    public void show() {
        holder.root.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        holder.root.setVisibility(View.GONE);
    }

    @Override
    public void hideLine() {
        holder.line.setVisibility(View.GONE);
    }

    @Override
    public void hideNbBack() {
        holder.nbLeftIv1.setVisibility(View.GONE);
    }

    @Override
    public void setNbBackground(int color) {
        holder.nbRoot.setBackgroundColor(color);
    }

    @Override
    public void setNbButtonTextColor(int color) {
        holder.nbLeftTv1.setTextColor(color);
        holder.nbLeftTv2.setTextColor(color);
        for (TextView tv : holder.nbRightTvs) {
            tv.setTextColor(color);
        }
    }

    @Override
    public void setNbTitle(String title) {
        holder.nbTitle.setText(title);
    }

    @Override
    public void setNbTitleColor(int color) {
        holder.nbTitle.setTextColor(color);
    }

    @Override
    public void setTheme(ThemeBean theme) {
        // Each theme field applies only when set; an empty string or a 0 resource id keeps the
        // current look. Color.parseColor accepts forms like "#RRGGBB" and throws on text it cannot
        // parse.
        if (!TextUtils.isEmpty(theme.topbarBackground)) {
            setNbBackground(Color.parseColor(theme.topbarBackground));
        }
        if (theme.topbarBackImage != 0) {
            holder.nbLeftIv1.setImageResource(theme.topbarBackImage);
        }
        if (theme.topbarButtonTextColor != 0) {
            // These theme fields are color resource ids resolved here, not ARGB values.
            setNbButtonTextColor(context.getResources().getColor(theme.topbarButtonTextColor));
        }
        if (theme.topbarTitleTextColor != 0) {
            setNbTitleColor(context.getResources().getColor(theme.topbarTitleTextColor));
        }
    }

    @Override
    public void addNbCustomTitleView(View view) {
        // Replaces any earlier custom view, then hides the text title so only the custom view
        // shows.
        holder.nbCustomTitleLayout.removeAllViews();
        holder.nbCustomTitleLayout.addView(view);
        holder.nbCustomTitleLayout.setVisibility(View.VISIBLE);
        holder.nbTitle.setVisibility(View.GONE);
    }
}
