/*
 * A card with a title bar, a scrollable content area and a bottom row of up to three buttons. The
 * constructor calls setLayout to inflate and then initView to find the views, so a subclass can
 * override both but must keep the same view ids. Content goes into flContent, either as a plain
 * view or as a fragment added with flContent's generated id. The overturn button switches the
 * scroll area between the heights given to addContent.
 */
package com.quaralia.ui.widget.cardview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralia.ui.R;
import com.quaralia.ui.widget.ObservableScrollView;

/**
 * 首页卡片：标题栏（图标、标题、按钮）、内容区（滚动容器 svContent 内的 flContent）、底部操作栏。
 * 构造时先 setLayout() 载入布局，再 initView() 取控件，子类可重写二者
 */
public class CardView extends LinearLayout implements ICardView {
    /**
     * Public so subclasses and callers can change the card parts directly.
     */
    public View rlNavigator;
    public ImageView nvIcon;
    public TextView nvTitle;
    public ObservableScrollView svContent;
    public FrameLayout flContent;
    public LinearLayout llAction;
    public LinearLayout[] llBtns;
    public TextView[] tvBtns;
    /**
     * Set by the fragment form of addContent; the overturn button toggles between them.
     */
    private int minHeight, maxHeight;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Both calls run inside the constructor, so a subclass override runs before that
        // subclass's own field initializers.
        setLayout();
        initView();
    }

    public void setLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.frm_card_flat_view, this);
    }

    public void initView() {
        rlNavigator = findViewById(R.id.rl_nv);
        nvIcon = findViewById(R.id.iv_nv_icon);
        nvTitle = findViewById(R.id.tv_nv_title);
        svContent = findViewById(R.id.sv_content);
        llAction = findViewById(R.id.ll_action);
        // Each array holds the three buttons in order; an id missing from the layout leaves a null
        // entry.
        llBtns = new LinearLayout[]{findViewById(R.id.ll_btn1), findViewById(R.id.ll_btn2), findViewById(R.id.ll_btn3)};
        tvBtns = new TextView[]{findViewById(R.id.tv_btn1), findViewById(R.id.tv_btn2), findViewById(R.id.tv_btn3)};
        // 内容区为 svContent 内的 FrameLayout（布局里没有则新建），id 每张卡片唯一，卡片内 Fragment 以它为容器
        if (svContent.getChildCount() > 0 && svContent.getChildAt(0) instanceof FrameLayout) {
            flContent = (FrameLayout) svContent.getChildAt(0);
        } else {
            flContent = new FrameLayout(getContext());
            svContent.addView(flContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A new unique id for each card, so fragment transactions land in this card's container
        // even with several cards on one screen.
        flContent.setId(View.generateViewId());
        findViewById(R.id.iv_overturn_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At maxHeight the area collapses to minHeight; at any other height it expands to
                // maxHeight. For example, with 250 and 500 it alternates between 500 and 250.
                setContentHeight(svContent.getLayoutParams().height == maxHeight ? minHeight : maxHeight);
            }
        });
    }

    public void setTitle(String title, int iconRes) {
        nvTitle.setText(title);
        nvIcon.setImageResource(iconRes);
    }

    public void setTitle(String title, String iconUrl) {
        nvTitle.setText(title);
        // The icon is loaded asynchronously by ImageLoader, so it can appear after the title.
        ImageLoader.getInstance().displayImage(iconUrl, nvIcon);
    }

    /**
     * 标题栏右侧文字按钮
     */
    public void addTitleBtn(String btnName, OnClickListener listener) {
        // There is one title button, so a later call replaces the earlier text and listener.
        TextView tv = findViewById(R.id.tv_nv_btn);
        tv.setText(btnName);
        tv.setVisibility(VISIBLE);
        tv.setOnClickListener(listener);
    }

    public void hideTitleBar() {
        rlNavigator.setVisibility(GONE);
    }

    public void hideActionBar() {
        llAction.setVisibility(GONE);
    }

    public ViewGroup getContentContainer() {
        return flContent;
    }

    /**
     * 卡片高度单位换算为像素，一个单位 50dp
     */
    public int getHeightByUnit(int unit) {
        // For example, 3 units at density 2 is 3 × 50 × 2 = 300px.
        return (int) (unit * 50 * getResources().getDisplayMetrics().density);
    }

    /**
     * 内容区因圆角留出的补充高度（像素）
     */
    public int getRadiusSupplement(AppCompatActivity activity) {
        // 8dp in pixels, for example 24px at density 3; the activity is used only for its
        // resources.
        return (int) (8 * activity.getResources().getDisplayMetrics().density);
    }

    public void addContent(View view, int height) {
        // Sets only the height of the added view, not of the scroll area, which keeps its own
        // height.
        flContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void addContent(AppCompatActivity activity, Fragment fragment, int height, String tag) {
        // With maxHeight 0, the toggle button is hidden for any non-negative minHeight.
        addContent(activity, fragment, height, 0, tag);
    }

    /**
     * 加入卡片页面；maxHeight 大于 minHeight 时显示展开/收起按钮
     */
    public void addContent(AppCompatActivity activity, Fragment fragment, int minHeight, int maxHeight, String tag) {
        // A null activity or fragment adds nothing and leaves the heights unchanged.
        if (activity == null || fragment == null) {
            return;
        }
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        // The card starts collapsed at minHeight.
        setContentHeight(minHeight);
        findViewById(R.id.iv_overturn_btn).setVisibility(maxHeight > minHeight ? VISIBLE : GONE);
        // commitAllowingStateLoss does not throw if the activity has already saved its state, but
        // the addition can then be lost when the state is restored.
        activity.getSupportFragmentManager().beginTransaction().add(flContent.getId(), fragment, tag).commitAllowingStateLoss();
    }

    private void setContentHeight(int height) {
        // The height is set on the scroll container, so content taller than it scrolls inside the
        // card.
        ViewGroup.LayoutParams lp = svContent.getLayoutParams();
        lp.height = height;
        svContent.setLayoutParams(lp);
    }
}
