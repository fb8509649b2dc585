/*
 * Shows the home screen: a header image, a greeting, a transparent navigation bar and two module
 * cards stacked inside a scroll view. onActivityCreated registers with EventBus, sets the layout,
 * wires the views and starts a presenter; showView, reached through IMainModule.IView, builds the
 * cards. The cards reload from the server on resume when logged in and on swipe refresh, and
 * reload local data after request code 0 returns OK. Their tip callbacks set a badge on the host
 * activity. Teardown unregisters EventBus in onDestroyView and releases the cards, the presenter
 * and the helper in onDestroy.
 */
package com.quaralia.gxfgy.frg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaralia.app.R;
import com.quaralia.app.bean.CardBean;
import com.quaralia.app.impl.IMain;
import com.quaralia.app.impl.IMainModule;
import com.quaralia.app.presenter.MainModulePresenter;
import com.quaralia.app.util.OpenModuleUtil;
import com.quaralia.app.widget.modulecard.ModuleCard;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.gxfgy.acty.GX_SettingActivity;
import com.quaralia.gxfgy.widget.GX_MainModuleCard;
import com.quaralia.gxfgy.widget.GX_ModuleCard;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.component.scan.ScanCaptureActivity;
import com.quaralia.ui.widget.ObservableScrollView;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Several interface callbacks (initBanner, showShortcutMenu, the card to-do setters, onRefreshTip,
 * updateCards, onOverScrolled) are empty, so those events have no effect here.
 */
public class GX_MainModuleFragment extends FrmBaseFragment implements IMainModule.IView, ModuleCard.RefreshTip, ObservableScrollView.OverScrolledListener, ObservableScrollView.ScrollChangedListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_nbbar)
    LinearLayout llNbbarParent;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.sv)
    ObservableScrollView sv;
    @BindView(R.id.view_flag)
    View flag;

    public static final int TYPE_UPDATE_SHORTCUTVIEW = 16642;

    /**
     * Null until showModule runs; it is replaced each time showModule runs.
     */
    private GX_MainModuleCard moduleCard;

    private GX_ModuleCard wzqModuleCard;

    // 页面工具类
    private OpenModuleUtil openModuleUtil;

    // 卡片资源id、视图容器 map
    private Map<String, View> cardMap;
    private ImageView[] ivShortcuts;

    /**
     * Passed to setStatusBarFontIconDark when this fragment's event arrives; nothing in this class
     * changes it from false.
     */
    private boolean isDark = false;

    public GX_MainModuleFragment() {
    }

    public static GX_MainModuleFragment newInstance() {
        GX_MainModuleFragment fragment = new GX_MainModuleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private IMainModule.IPresenter presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Paired with the unregister in onDestroyView, so events are only received while the view
        // exists.
        EventBus.getDefault().register(this);

        // initView uses sv, flag and findViewById, so the layout has to be in place first.
        setLayout(R.layout.gx_module_fragment);
        initView();

        // Created only after the views are ready, because showView and showModule add cards to
        // llContainer.
        presenter = new MainModulePresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initBanner() {

    }

    @Override
    public void initView() {
        sv.setOverScrolledListener(this);
        sv.setScrollViewListener(this);
        initNbBar();
        changeImmerHeight();
        // Anchors the header image's horizontal pivot at its left edge, so any scale applied to it
        // is measured from there.
        ViewHelper.setPivotX(ivBg, 0f);

        flag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // A press on the flag view turns off the scroll view's touch handling; returning
                // false leaves the event unconsumed so it keeps propagating.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    sv.setTouch(false);
                }
                return false;
            }
        });

        TextView tvHello = (TextView) findViewById(R.id.gx_tv_hello);
        // If the user info has no displayname, only the welcome suffix is shown.
        tvHello.setText(CommonInfo.getInstance().getUserInfo().optString("displayname") + "，欢迎您！");

        // Tapping the greeting opens the settings screen.
        findViewById(R.id.gx_tv_hello).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(pageControl.getActivity(), GX_SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cards fetch server data only for a logged-in user.
        if (CommonInfo.getInstance().isLogin()) {
            moduleCard.updateServerData();
            wzqModuleCard.updateServerData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (openModuleUtil != null) {
            openModuleUtil.onDestroy();
            openModuleUtil = null;
        }

        if (cardMap != null) {
            cardMap.clear();
            cardMap = null;
        }
        if (ivShortcuts != null) {
            ivShortcuts = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (moduleCard != null) {
            moduleCard.onDestroy();
            moduleCard = null;
        }

        if (wzqModuleCard != null) {
            wzqModuleCard.onDestroy();
            wzqModuleCard = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with OK makes both cards reload their local data, without a server round
        // trip.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            moduleCard.updateLocalData();
            wzqModuleCard.updateLocalData();
        } else if (requestCode == ScanCaptureActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {// 扫一扫回调
            String url = data.getStringExtra(ScanCaptureActivity.SCAN_RESULT);
            // Created lazily and shared with the title-click scan, so one helper instance serves
            // both paths.
            if (openModuleUtil == null) {
                openModuleUtil = new OpenModuleUtil(pageControl);
            }
            openModuleUtil.dealScanResult(url);
        }
    }

    @Override
    public void showShortcutMenu() {
    }

    @Override
    public void showView(List<CardBean> cardList) {
        // Each card entry tagged "module" calls showModule, so two such entries add both cards
        // twice; an empty list adds nothing, and a null list builds the cards once with "1".
        if (cardList != null) {
            for (CardBean c : cardList) {
                if (TextUtils.equals("module", c.nativetag)) {
                    showModule();
                }
            }
        } else {
            showModule("1");
        }
    }

    @Override
    public void setCardToDoTextOfFGWCard(int total) {

    }

    @Override
    public void setCardToDoTextOfFIveCard(int total) {

    }

    @Override
    public void onRefreshTip(Object data) {

    }

    @Override
    public void updateCards(Context context) {

    }

    @Override
    public void onOverScrolled(ObservableScrollView scrollView, int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent messageEvent) {
        // Only events of this type whose data maps "fragment" to this very instance (reference
        // equality) change the status bar font.
        if (4097 == messageEvent.type) {
            if (messageEvent.data != null && messageEvent.data.get("fragment") == this) {
                pageControl.setStatusBarFontIconDark(isDark);
            }
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Forwards the scroll view's current offsets to onOverScrolled, which does nothing in this
        // class.
        onOverScrolled(scrollView, scrollView.getScrollX(), scrollView.getScrollY(), false, false);
    }

    @Override
    public void showModule() {
        showModule("0");
    }

    @Override
    public void showModule(String sync) {
        // The tip callback only acts when the host activity implements IMain.IView and data is an
        // Integer, for example 3 sets the tip on and 0 sets it off.
        moduleCard = new GX_MainModuleCard(pageControl, new GX_MainModuleCard.RefreshTip() {
            @Override
            public void onRefreshTip(Object data) {
                if (getActivity() instanceof IMain.IView && data instanceof Integer) {
                    int count = (int) data;
                    ((IMain.IView) getActivity()).setTips(pageControl.getFragment(), count > 0);
                }
            }
        });
        // The first card gets only a bottom spacing margin.
        moduleCard.setLayoutParams(getLayoutParams());
        llContainer.addView(moduleCard);

        wzqModuleCard = new GX_ModuleCard(pageControl, new GX_ModuleCard.RefreshTip() {
            @Override
            public void onRefreshTip(Object data) {
                if (getActivity() instanceof IMain.IView && data instanceof Integer) {
                    int count = (int) data;
                    ((IMain.IView) getActivity()).setTips(pageControl.getFragment(), count > 0);
                }

            }
        });
        // The second card also gets a top margin equal to the status bar height, on top of the
        // same bottom spacing.
        wzqModuleCard.setLayoutParams(getLayoutParams1());
        llContainer.addView(wzqModuleCard);
    }

    @Override
    public Map<String, View> getCardView() {
        return cardMap;
    }

    private void initNbBar() {
        setTitle("壮美广西·发改云");
        /*传Fragment的rootView 获取根布局*/
        LinearLayout rootLayout = (LinearLayout) pageControl.getRootView().findViewById(R.id.root_layout);

        // 导航栏已在根布局中时先移除，再放入自定义容器
        if (rootLayout.getChildAt(0) == pageControl.getNbBar().getRootView()) {
            rootLayout.removeViewAt(0);
        }
        // The bar now sits in this fragment's own container over the header image, so it is made
        // transparent with white text and has no back button or divider.
        llNbbarParent.addView(pageControl.getNbBar().getRootView());
        pageControl.getNbBar().hideNbBack();
        pageControl.getNbBar().hideLine();
        pageControl.getNbBar().setNbBackground(Color.TRANSPARENT);
        pageControl.getNbBar().setNbButtonTextColor(Color.WHITE);
        pageControl.getNbBar().getViewHolder().nbTitle.setTextColor(Color.WHITE);

        // Tapping the title starts a scan through the same lazily created helper that the scan
        // branch of onActivityResult uses.
        pageControl.getNbBar().getViewHolder().nbTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (openModuleUtil == null) {
                    openModuleUtil = new OpenModuleUtil(pageControl);
                }
                openModuleUtil.scan();
            }
        });
    }

    /**
     * 如果是沉浸式模式，增加高度
     */
    private void changeImmerHeight() {
        // Runs only in immersive mode, where the header sits under the status bar.
        if (pageControl.checkImmersive()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
            // For example, a 72 px status bar plus a 540 px dimension gives a 612 px header, so
            // the image still shows its full design height below the bar.
            layoutParams.height = pageControl.getStatusBarHeight() + pageControl.getContext().getResources().getDimensionPixelSize(R.dimen.wpl_module_topiv_height);
            ivBg.setLayoutParams(layoutParams);
        }
    }

    /**
     * A new params object is built per call, so the two cards never share one instance.
     */
    private LinearLayout.LayoutParams getLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.wpl_card_item_spacing));
        return layoutParams;
    }

    private LinearLayout.LayoutParams getLayoutParams1() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, pageControl.getStatusBarHeight(), 0, getResources().getDimensionPixelSize(R.dimen.wpl_card_item_spacing));
        return layoutParams;
    }

    @Override
    public void onRefresh() {
        // Refresh can fire before showModule has built the cards, so each card is checked for
        // null.
        if (moduleCard != null) {
            moduleCard.updateServerData();
        }

        if (wzqModuleCard != null) {
            wzqModuleCard.updateServerData();
        }
    }
}
