/*
 * Builds the home page, laying it out by the user's role and filling it through presenter
 * callbacks. onActivityCreated inflates the page binding and binds four card-group bindings to the
 * same root. initView then shows the group for the current role and wires its clicks, before the
 * presenter is created and started with this fragment as its IView. The IView methods (initBanner,
 * showShortcutMenu, showView, updateCards and the to-do setters) add the banner, module card,
 * tabbed web cards and counts. Role checks through GXRoleTypeUtil recur in onResume, showModule,
 * updateCards, getGxhView and clicktab, so each role gets its own cards and link targets. Most
 * links go through openH5, which adds the current role to the URL.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.bean.CardBean;
import com.quaralia.app.databinding.GxFgwcardParentBinding;
import com.quaralia.app.databinding.GxFivecardParentLayoutBinding;
import com.quaralia.app.databinding.GxFourcardParentLayoutBinding;
import com.quaralia.app.databinding.GxLlThreecardLayoutBinding;
import com.quaralia.app.databinding.WplModuleFragmentBinding;
import com.quaralia.app.impl.IMain;
import com.quaralia.app.impl.IMainModule;
import com.quaralia.app.presenter.MainModulePresenter;
import com.quaralia.app.util.GlideImageLoader;
import com.quaralia.app.util.OpenModuleUtil;
import com.quaralia.app.widget.modulecard.EJSCardView;
import com.quaralia.app.widget.modulecard.ModuleCard;
import com.quaralia.app.widget.modulecard.ModuleCardNoSilde;
import com.quaralia.app.widget.modulecard.ShortcutView;
import com.quaralia.core.application.FrmApplication;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.DateUtil;
import com.quaralia.core.util.device.DensityUtil;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.view.EJSWebLoader;
import com.quaralia.gxfgy.acty.GX_SettingActivity;
import com.quaralia.gxfgy.util.GXMainModuleGoH5PageUrl;
import com.quaralia.gxfgy.util.GXRoleTypeUtil;
import com.quaralia.gxfgy.widget.GXModuleCard;
import com.quaralia.gxfgy.widget.GX_EjsCard;
import com.quaralia.gxfgy.widget.GxBanner;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.component.scan.ScanCaptureActivity;
import com.quaralia.ui.widget.ObservableScrollView;
import com.quaralia.ui.widget.toast.ToastUtil;
import com.nineoldandroids.view.ViewHelper;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fgy应用模块主页面
 */
public class MainModuleFragment extends FrmBaseFragment implements IMainModule.IView, ModuleCard.RefreshTip, ObservableScrollView.OverScrolledListener, ObservableScrollView.ScrollChangedListener, OnBannerListener, View.OnClickListener {

    /**
     * Created in onActivityCreated only after initView has run, so code reached from initView must
     * not use it.
     */
    private IMainModule.IPresenter presenter;
    /**
     * Created first in initView because the navigation bar title click calls scan() on it;
     * onActivityResult recreates it if onDestroy has cleared it.
     */
    private OpenModuleUtil openModuleUtil;
    /**
     * Filled in initView from the children of ll_shortcut and handed to ShortcutView in
     * showShortcutMenu.
     */
    private ImageView[] ivShortcuts;
    /**
     * Set only by showModule (directly or through gxShowModule); enterprise customers never get
     * one, so it stays null for them.
     */
    private ModuleCard moduleCard;
    private ShortcutView shortcutView;
    /**
     * Created lazily in updateCards, returned as-is by getCardView, and cleared and nulled in
     * onDestroy.
     */
    private Map<String, View> cardMap;
    /**
     * Applied to the status bar font colour whenever onReceiveMsg accepts a page-switch message
     * for this fragment.
     */
    private boolean isDark = false;
    /**
     * Screen width in pixels, read in initView before the role layouts run, because every
     * card-group height below is derived from it.
     */
    private int phoneWidth;

    /**
     * The fragment is created with an empty arguments Bundle; nothing is read from it in this
     * class.
     */
    public static MainModuleFragment newInstance() {
        MainModuleFragment fragment = new MainModuleFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The four card-group bindings below are bound to the same root view as viewBinding, so each
     * finds its views inside the one inflated layout; only the group for the current role is made
     * visible.
     */
    WplModuleFragmentBinding viewBinding;
    GxFgwcardParentBinding gxFgwcardParentBinding;
    GxFivecardParentLayoutBinding gxFivecardParentLayoutBinding;
    GxFourcardParentLayoutBinding gxFourcardParentLayoutBinding;
    GxLlThreecardLayoutBinding gxLlThreecardLayoutBinding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so onReceiveMsg only receives events
        // while the view exists.
        EventBus.getDefault().register(this);

        viewBinding = WplModuleFragmentBinding.inflate(getLayoutInflater());
        // The root must be set as the page layout before initView, which looks up ll_shortcut and
        // bannerContainer by id.
        setLayout(viewBinding.getRoot());

        gxLlThreecardLayoutBinding = GxLlThreecardLayoutBinding.bind(viewBinding.getRoot());
        gxFivecardParentLayoutBinding = GxFivecardParentLayoutBinding.bind(viewBinding.getRoot());
        gxFourcardParentLayoutBinding = GxFourcardParentLayoutBinding.bind(viewBinding.getRoot());
        gxFgwcardParentBinding = GxFgwcardParentBinding.bind(viewBinding.getRoot());

        initView();
        // The presenter gets pageControl and this fragment as its view and is started at once; by
        // then every role layout and click listener is in place.
        presenter = new MainModulePresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        openModuleUtil = new OpenModuleUtil(pageControl);
        LinearLayout llShortcut = (LinearLayout) findViewById(R.id.ll_shortcut);
        // The array is sized to the child count of ll_shortcut and each child is cast to
        // ImageView, so every child of that layout has to be an ImageView.
        ivShortcuts = new ImageView[llShortcut.getChildCount()];
        for (int i = 0; i < ivShortcuts.length; i++) {
            ivShortcuts[i] = (ImageView) llShortcut.getChildAt(i);
        }
        // Scroll changes are forwarded to onOverScrolled, whose body is empty, so scrolling
        // currently triggers no visual change here.
        viewBinding.scrollerview.setOverScrolledListener(this);
        viewBinding.scrollerview.setScrollViewListener(this);
        // The navigation bar is moved into ll_nbbar first; changeImmerHeight then enlarges that
        // same bar to cover the status bar.
        initNbBar();
        changeImmerHeight();
        // A pivot X of 0 makes any horizontal scaling of iv_bg grow from its left edge.
        ViewHelper.setPivotX(viewBinding.ivBg, 0);
        viewBinding.viewFlag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //按下时，禁止外层滚动
                    viewBinding.scrollerview.setTouch(false);
                }
                // Returning false leaves the touch unconsumed, so it still reaches the view's
                // normal handling after the outer scroll has been locked.
                return false;
            }
        });
        //获取屏幕宽度
        phoneWidth = DeviceUtil.getPhoneWidth(getContext());

        /*业务布局*/
        if (GXRoleTypeUtil.getInstance().isLeadersOfAutonomousRegions()) {//市区领导角色布局
            // Roles are tested in this order, so a user who matches several gets only the first
            // layout; a user matching none gets only the search title bar and the banner.
            setRoletypeLeadersOfAutonomousRegionsView();
        } else if (GXRoleTypeUtil.getInstance().isBusinessOffice()) {//业务处室角色布局
            setRoletypeBusinessOfficeView();
        } else if (GXRoleTypeUtil.getInstance().isNdrcLeader()) {//发改委领导角色布局
            setRoletypeNdrcLeaderView();
        } else if (GXRoleTypeUtil.getInstance().isEnterpriseCustomer()) {//企业客户布局
            setRoletypeEnterpriseCustomersView();
        } else { //（置空）
            viewBinding.llTitleSearch.setVisibility(View.VISIBLE);
            viewBinding.cardViewBannerParent.setVisibility(View.VISIBLE);
        }


        // The greeting opens the settings screen through onClick for every role; only the role
        // layouts make it visible.
        viewBinding.gxTvHello.setOnClickListener(this);


    }

    /**
     * 企业客户布局
     */
    private void setRoletypeEnterpriseCustomersView() {
        // Enterprise customers get the four-card group and no banner; the greeting is the display
        // name from the stored user info followed by a fixed welcome suffix.
        viewBinding.gxTvHello.setVisibility(View.VISIBLE);
        viewBinding.gxTvHello.setText(CommonInfo.getInstance().getUserInfo().optString("displayname") + "，欢迎您！");

        gxFourcardParentLayoutBinding.clFourcardParent.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = gxFourcardParentLayoutBinding.clFourcardParent.getLayoutParams();
        // Integer division happens before the multiply: a 1080 px width gives 1080 / 4 = 270, then
        // 270 * 4.5 = 1215 px.
        layoutParams.height = (int) ((phoneWidth / 4) * 4.5);

        /*设置点击事件*/
        gxFourcardParentLayoutBinding.fourcardMore.setOnClickListener(this);
        // Each card in the group routes to the shared onClick, which tells them apart by view id.
        gxFourcardParentLayoutBinding.fourcardMyAssess.setOnClickListener(this);
        gxFourcardParentLayoutBinding.fourcardMyConsultAndAdvice.setOnClickListener(this);
        gxFourcardParentLayoutBinding.fourcardMyoffice.setOnClickListener(this);
        gxFourcardParentLayoutBinding.fourcardDeclare.setOnClickListener(this);
        gxFourcardParentLayoutBinding.fourcardProjectReport.setOnClickListener(this);

    }

    /**
     * 发改委领导角色布局
     */
    private void setRoletypeNdrcLeaderView() {
        // NDRC leaders get the banner plus the four-card fgw group, whose to-do card is filled by
        // setCardToDoTextOfFGWCard.
        viewBinding.gxTvHello.setVisibility(View.VISIBLE);
        viewBinding.gxTvHello.setText(CommonInfo.getInstance().getUserInfo().optString("displayname") + "，欢迎您！");

        viewBinding.cardViewBannerParent.setVisibility(View.VISIBLE);

        gxFgwcardParentBinding.clFgwCardParent.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = gxFgwcardParentBinding.clFgwCardParent.getLayoutParams();
        // With a 1080 px width: 1080 / 3 = 360, then 360 * 1.8 = 648 px.
        layoutParams.height = (int) ((phoneWidth / 3) * 1.8);
        /*设置点击事件*/
        gxFgwcardParentBinding.fgwcardOfProjectLibrary.setOnClickListener(this);
        gxFgwcardParentBinding.fgwcardOfMacroEconomy.setOnClickListener(this);
        gxFgwcardParentBinding.fgwcardOfSXJB.setOnClickListener(this);
        gxFgwcardParentBinding.fgwcardOfTodo.setOnClickListener(this);

    }

    /**
     * 业务处室角色布局
     */
    private void setRoletypeBusinessOfficeView() {
        // Business-office users get the banner plus the five-card group, whose to-do card is
        // filled by setCardToDoTextOfFIveCard.
        viewBinding.gxTvHello.setVisibility(View.VISIBLE);
        viewBinding.gxTvHello.setText(CommonInfo.getInstance().getUserInfo().optString("displayname") + "，欢迎您！");

        viewBinding.cardViewBannerParent.setVisibility(View.VISIBLE);

        gxFivecardParentLayoutBinding.clFiveCardParent.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = gxFivecardParentLayoutBinding.clFiveCardParent.getLayoutParams();
        // With a 1080 px width: 1080 / 3 = 360, then 360 * 1.5 = 540 px.
        layoutParams.height = (int) ((phoneWidth / 3) * 1.5);

        /*设置点击事件*/
        gxFivecardParentLayoutBinding.fivecardOfInvestLibrary.setOnClickListener(this);
        gxFivecardParentLayoutBinding.fivecardOfMacroEconomy.setOnClickListener(this);
        gxFivecardParentLayoutBinding.fivecardOfMyInvestPlan.setOnClickListener(this);
        gxFivecardParentLayoutBinding.fivecardOfMySpeciality.setOnClickListener(this);
        gxFivecardParentLayoutBinding.fivecardOfTodo.setOnClickListener(this);
    }

    /**
     * 市区领导角色布局
     */
    private void setRoletypeLeadersOfAutonomousRegionsView() {
        // This is the only role that shows the middle image and makes it clickable;
        // setCardViewHeight then sizes both the three-card row and that image.
        gxLlThreecardLayoutBinding.gxLlThreecard.setVisibility(View.VISIBLE);
        viewBinding.gxTvHello.setVisibility(View.VISIBLE);
        viewBinding.gxTvHello.setText(CommonInfo.getInstance().getUserInfo().optString("displayname") + "，欢迎您！");
        viewBinding.llMiddleImage.setVisibility(View.VISIBLE);
        viewBinding.llMiddleImage.setOnClickListener(this);

        viewBinding.cardViewBannerParent.setVisibility(View.VISIBLE);
        setCardViewHeight();

        /*设置点击事件*/
        gxLlThreecardLayoutBinding.gxCardviewMacroEconomic.setOnClickListener(this);
        gxLlThreecardLayoutBinding.gxCardviewMajorProjects.setOnClickListener(this);
        gxLlThreecardLayoutBinding.gxCardviewProjectLibrary.setOnClickListener(this);
    }

    /**
     * The permissions config value is matched by substring, so any value containing the character
     * 1 or 5 passes, for example "15" or "51". When permission is granted but no search_url is
     * configured, nothing happens and no toast is shown.
     */
    public void onClickSearch() {
        String ejs_search_url = "";
        String permissions = FrmDbUtil.getConfigValue("permissions");
        if (permissions.contains("1") || permissions.contains("5")) {
            ejs_search_url = FrmDbUtil.getConfigValue("search_url");
            if (!TextUtils.isEmpty(ejs_search_url)) {
                EJSWebLoader.go(getContext(), ejs_search_url);
            }
        } else {
            ToastUtil.toastShort(pageControl.getContext(), "您没有权限搜索！");
        }
    }

    /**
     * The result comes back to onActivityResult under EditCardActivity.REQUEST_CODE, where the web
     * cards are rebuilt.
     */
    public void goEditCardActivity() {
        EditCardActivity.goForResult(pageControl.getFragment(), EditCardActivity.REQUEST_CODE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The three staff roles reload module card data from the server on each resume, but only
        // while logged in; their moduleCard comes from gxShowModule.
        if (GXRoleTypeUtil.getInstance().isLeadersOfAutonomousRegions() || GXRoleTypeUtil.getInstance().isBusinessOffice() || GXRoleTypeUtil.getInstance().isNdrcLeader()) {
            if (CommonInfo.getInstance().isLogin()) {
                moduleCard.updateServerData();
            }
        } else if (GXRoleTypeUtil.getInstance().isEnterpriseCustomer()) {
            // Enterprise customers return here, so the date and weekday slogan is not refreshed
            // for them.
            return;
        }
        // All roles except enterprise customers reach this line, whether or not the server reload
        // ran.
        updateSlogan();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each helper is released and its reference cleared; presenter.onDestroy is called without
        // a null check, relying on onActivityCreated having created it.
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
        presenter.onDestroy();
        if (moduleCard != null) {
            moduleCard.onDestroy();
            moduleCard = null;
        }
        if (shortcutView != null) {
            shortcutView.onDestroy();
            shortcutView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code of 0 only reloads the module card from local data; the other two branches
        // check their own request codes.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            moduleCard.updateLocalData();
        } else if (requestCode == ScanCaptureActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // openModuleUtil may have been cleared by onDestroy, so it is rebuilt before the scan
            // text is handed over.
            String result = data.getStringExtra(ScanCaptureActivity.SCAN_RESULT);
            if (openModuleUtil == null) {
                openModuleUtil = new OpenModuleUtil(pageControl);
            }
            openModuleUtil.dealScanResult(result);
        } else if (requestCode == EditCardActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The edit-card branch counts EJSCardView children from index 1 on, skipping the first
            // child, then removes that many views from the end of the container. This relies on
            // the web cards being the last children. Example: with 5 children, of which children 3
            // and 4 are cards, the count is 2 and removal starts at 5 - 2 = 3.
            int childCount = viewBinding.llContainer.getChildCount();
            int cardViewCount = 0;
            for (int i = 1; i < childCount; i++) {
                View mChildView;
                mChildView = viewBinding.llContainer.getChildAt(i);
                if (mChildView instanceof EJSCardView) {
                    cardViewCount++;
                }
            }
            viewBinding.llContainer.removeViewsInLayout(childCount - cardViewCount, cardViewCount);
            // Card views are re-added from the presenter's lists, and the presenter's list is
            // updated afterwards.
            updateCards(pageControl.getContext());
            presenter.updateList();
        }
    }

    @Override
    public void initBanner() {
        // The banner height is three sevenths of the display width in integer pixels: 1080 * 3 =
        // 3240, and 3240 / 7 = 462 px.
        int width = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) viewBinding.banner.getLayoutParams();
        bannerParams.height = width * 3 / 7;

        GxBanner banner = viewBinding.banner;
        banner.setImageLoader(new GlideImageLoader());
        // Images, titles and codes come from the presenter as separate lists; a click reports a
        // position, and OnBannerClick hands it back to the presenter.
        banner.setImages(presenter.getBannerList());
        banner.setBannerTitles(presenter.getBannerTitleList());
        banner.setBannerCodes(presenter.getBannerCodes());

        // Style and indicator gravity are passed as raw ints to the banner widget.
        banner.setBannerStyle(4);
        banner.setIndicatorGravity(7);
        // Pages within one page width of the centre shrink toward 0.75 as they move away; pages
        // further out are reset to full size.
        banner.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                if (position < -1) {
                    float scaleFactor = 1f;
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                } else if (position <= 1) { // [-1,1]
                    //image in
                    if (position < 0) {
                        // Left side: position -0.5 gives 1 - 0.25 * 0.5 = 0.875, and position -1
                        // gives 0.75.
                        float scaleFactor = 1 - 0.25f * (0 - position);
                        page.setScaleX(scaleFactor);
                        page.setScaleY(scaleFactor);
                    } else {
                        // Right side: position 0 gives 0.75 + 0.25 = 1, position 0.5 gives 0.875,
                        // and position 1 gives 0.75.
                        float scaleFactor = 0.75f + 0.25f * (1 - position);
                        page.setScaleX(scaleFactor);
                        page.setScaleY(scaleFactor);
                    }
                } else {
                    //image out
                    float scaleFactor = 1f;
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                }
            }
        });
        banner.setOnBannerListener(MainModuleFragment.this);
        // start() comes last, after images, titles, transformer and listener have been set.
        banner.start();
    }

    @Override
    public void showShortcutMenu() {
        // Built over the image views collected in initView and filled straight away.
        shortcutView = new ShortcutView(pageControl, ivShortcuts);
        shortcutView.updateData();
    }

    @Override
    public void showView(List<CardBean> cardList) {
        // A non-null list, even an empty one, shows the edit-card bar, and each entry tagged
        // "module" calls showModule(), so two such entries add two module cards. A null list
        // builds the non-sliding variant and hides the edit-card bar.
        if (cardList != null) {
            for (CardBean cardBean : cardList) {
                if (TextUtils.equals("module", cardBean.nativetag)) {
                    showModule();
                }
            }
            //本地有数据，需要“编辑卡片”布局
            viewBinding.llEditCard.setVisibility(View.VISIBLE);
        } else {
            //本地无数据（首页，只显示“更多”按钮）
            showModule("1");
            //本地无数据，不需要“编辑卡片”布局
            viewBinding.llEditCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshTip(Object obj) {
        // Acts only when the host activity implements IMain.IView and the payload is an Integer;
        // any count above zero turns the tip on for this fragment.
        if (getActivity() instanceof IMain.IView && obj instanceof Integer) {
            int count = (int) obj;
            ((IMain.IView) getActivity()).setTips(pageControl.getFragment(), count > 0);
        }
    }

    /**
     * Delivered on the main thread, so the status bar can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent msgEvent) {
        // 接收的不是切换主页面的消息
        if (4097 != msgEvent.type) {
            // Only message type 4097 is handled.
            return;
        }
        // data为空
        if (msgEvent.data == null || msgEvent.data.get("fragment") == null) {
            return;
        }
        // 不是该页面消息
        if (msgEvent.data.get("fragment") != this) {
            // Reference comparison: the event must carry this exact fragment instance under the
            // "fragment" key.
            return;
        }

        pageControl.setStatusBarFontIconDark(isDark);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollerview, int x, int y, int oldx, int oldy) {
        // The passed coordinates are ignored; the scroll view's current position is read again and
        // forwarded with both clamp flags false.
        onOverScrolled(scrollerview, scrollerview.getScrollX(), scrollerview.getScrollY(), false, false);
    }

    @Override
    public void showModule() {
        // The no-argument form always asks for the sliding card, "0".
        showModule("0");
    }

    @Override
    public void showModule(String showMore) {
       /*市区领导，业务处室，发改委领导角色暂时不需要*/
        if (GXRoleTypeUtil.getInstance().isLeadersOfAutonomousRegions() || GXRoleTypeUtil.getInstance().isBusinessOffice() || GXRoleTypeUtil.getInstance().isNdrcLeader()) {
            // The three staff roles get GXModuleCard; enterprise customers get no module card at
            // all.
            gxShowModule();
        } else if (GXRoleTypeUtil.getInstance().isEnterpriseCustomer()) {

        } else {
            //默认moduleCard

            if (TextUtils.equals(showMore, "1")) {
                // "1" selects the non-sliding variant, which showView uses when there is no local
                // card data; any other value gives the sliding ModuleCard.
                moduleCard = new ModuleCardNoSilde(pageControl, this);
            } else {
                moduleCard = new ModuleCard(pageControl, this);
            }
            moduleCard.setLayoutParams(getLayoutParams());

            // Three columns, then title colour, bold weight, size 18 and icons are set before the
            // card is added.
            moduleCard.setSpanCount(3);
            moduleCard.nvIcon.setImageResource(R.drawable.img_cyyy);
            moduleCard.nvTitle.setTextColor(Color.BLACK);
            moduleCard.nvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            moduleCard.nvTitle.setTextSize(18);
            moduleCard.ivBtn.setImageResource(R.drawable.img_gli);
            viewBinding.llContainer.addView(moduleCard);
        }
    }


    private void gxShowModule() {
        /*选择moduleCard*/
        moduleCard = new GXModuleCard(pageControl, this);
        // Zero margins, unlike getLayoutParams, which adds a bottom spacing to the other cards.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        moduleCard.setLayoutParams(layoutParams);

        viewBinding.llContainer.addView(moduleCard);
    }

    @Override
    public void updateCards(Context context) {
        if (cardMap == null) {
            cardMap = new HashMap<>();
        }
        if (GXRoleTypeUtil.getInstance().isLeadersOfAutonomousRegions() || GXRoleTypeUtil.getInstance().isNdrcLeader() || GXRoleTypeUtil.getInstance().isBusinessOffice()) {
            // The three staff roles get one tabbed web card built from list type "2".
            viewBinding.llContainer.addView(getGxhView("2"));
        } else if (GXRoleTypeUtil.getInstance().isRoleEmpty()) {
            /*无角色时展示两组卡片*/
            View gx_Gzdt = getGxhView("0");
            // Users with no role get two tabbed web cards, types "0" and then "1", in that order;
            // enterprise customers and any other role add nothing here.
            viewBinding.llContainer.addView(gx_Gzdt);

            View gx_Ldjh = getGxhView("1");
            viewBinding.llContainer.addView(gx_Ldjh);
        }
    }

    /**
     * Builds one tabbed web card from the list chosen by type: "0", "1" or "2"; any other value
     * leaves the list null. Entry 0 supplies the card title, first content and link, and each
     * further entry becomes a tab after a "|" separator. With no data a blank View is returned, so
     * the caller's addView still receives a child.
     */
    private View getGxhView(String type) {
        View ejsCard = null;
        List<CardBean> cardList = null;
        List<TextView> tabTitleList = new ArrayList<>();


        if (TextUtils.equals("0", type)) {
            cardList = presenter.getGxhCardList();
        } else if (TextUtils.equals("1", type)) {
            cardList = presenter.getGxhCardList2();
        } else if (TextUtils.equals("2", type)) {
            cardList = presenter.getLeaderOfAutonomousRegionsGxhcardlist();
        }

        // An empty list is treated like a missing one and falls through to the blank View.
        if (cardList != null && cardList.size() > 0) {
            // Kept in a final local so the click listeners below can reach it.
            List<CardBean> finalCardList = cardList;
            /*设置 title, 各个 tab 标签名, 以竖线分割*/
            /*默认展示第一个title*/
            final CardBean cardBean = finalCardList.get(0);
            // The first entry supplies the title, the initial page URL and the content height
            // unit.
            final EJSCardView ejsCardView = new EJSCardView(pageControl.getContext());
            EJSBean ejsBean = new EJSBean(cardBean.pageurl);
            ejsCardView.setTitle(cardBean.title, R.drawable.img_gzdt);
            ejsCardView.hideActionBar();
            ejsCardView.addEJSContent((AppCompatActivity) pageControl.getActivity(), ejsBean, ejsCardView.getHeightByUnit(cardBean.heightunit));
            // The card's content scroller is linked to the outer scroll view; the card is then
            // sized with the standard bottom spacing.
            ejsCardView.svContent.setParentScrollView(viewBinding.scrollerview);
            ejsCardView.setLayoutParams(getLayoutParams());
            ejsCardView.nvTitle.setTextColor(getResources().getColor(R.color.gxh_title_color));
            ejsCardView.nvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            ejsCardView.nvTitle.setTextSize(17);
            ejsCardView.ivBtn.setImageResource(R.drawable.img_more);

            // This title button opens the first entry's gourl through EJSWebLoader, without the
            // role parameter that openH5 adds; an empty gourl makes the click do nothing.
            ejsCardView.addTitleBtn("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(cardBean.gourl)) {
                        EJSWebLoader.go(getContext(), cardBean.gourl);
                    }
                }
            });
            ejsCard = ejsCardView;


            /*第一个tabTitle*/
            tabTitleList.add(ejsCardView.nvTitle);

            /*后面的tabTitle依次展示第二条第三条...*/
            for (int i = 1; i < finalCardList.size(); i++) {
                /*****************分割线*******************/
                TextView tv_fg = new TextView(getContext());
                tv_fg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tv_fg.setEllipsize(TextUtils.TruncateAt.END);
                // The length filter also applies to text set in code, so a title longer than 15
                // characters is cut to 15.
                InputFilter[] filters = {new InputFilter.LengthFilter(15)};
                tv_fg.setFilters(filters);
                tv_fg.setTextSize(17);
                tv_fg.setTextColor(getResources().getColor(R.color.gxh_title_notselect_color));
                tv_fg.setTypeface(Typeface.DEFAULT_BOLD);
                tv_fg.setText("|");
                ejsCardView.ll_title_contanier.addView(tv_fg);
                // addView gave the separator LinearLayout params, so they are read back and edited
                // afterwards: 10 px on each side.
                LinearLayout.LayoutParams lp_fg = (LinearLayout.LayoutParams) tv_fg.getLayoutParams();
                lp_fg.setMargins(10, 0, 10, 0);
                /******************************************/

                /******************** tab *****************/
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tv.setEllipsize(TextUtils.TruncateAt.END);

                InputFilter[] filters_tv = {new InputFilter.LengthFilter(15)};
                tv.setFilters(filters_tv);
                tv.setTextSize(17);
                tv.setTextColor(getResources().getColor(R.color.gxh_title_notselect_color));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setText(finalCardList.get(i).title);
                // Weight 1 makes the tab titles share the space left in the title row.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                tv.setLayoutParams(lp);
                ejsCardView.ll_title_contanier.addView(tv);
                // Tab index i always matches cardList index i, since index 0 is the card title
                // built from entry 0; clicktab depends on this to pick the entry.
                tabTitleList.add(tv);
            }

            /*点击效果*/
            // Each card keeps its own current tab. It starts at 0 to match the first tab, which is
            // shown as current when the card is built.
            final int[] cardCurrentIndex = {0};
            // A click on the tab that is already current is ignored, so its content is not
            // reloaded.
            for (int j = 0; j < tabTitleList.size(); j++) {
                /*循环遍历添加点击事件*/
                final int finalJ = j;
                tabTitleList.get(j).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cardCurrentIndex[0] != finalJ) {
                            cardCurrentIndex[0] = finalJ;
                            clicktab(tabTitleList, finalJ, finalCardList, ejsCardView);
                        }
                    }
                });
            }

            /*第一次加载第二个tabTitle*/
            if (TextUtils.equals("0", type)) {
                // Type "0" preselects tab 1 only when there are at least three entries: with 3
                // entries tab 1 is loaded at build time, with 2 the first stays. If entry 1's
                // title contains 论坛 or 待办, clicktab also opens its page at that moment.
                if (tabTitleList.size() > 2) {
                    cardCurrentIndex[0] = 1;
                    clicktab(tabTitleList, 1, finalCardList, ejsCardView);
                }
            }

            /*更多布局修改*/
            if (GXRoleTypeUtil.getInstance().isLeadersOfAutonomousRegions() || GXRoleTypeUtil.getInstance().isNdrcLeader() || GXRoleTypeUtil.getInstance().isBusinessOffice() || GXRoleTypeUtil.getInstance().isEnterpriseCustomer()) {
                // Staff roles and enterprise customers get a bottom 更多 button in place of the
                // title button.
                setCardViewBottomBar(ejsCardView, cardBean);
            }
        }

        // No list or an empty list gives an empty placeholder view.
        if (ejsCard == null) {
            ejsCard = new View(getActivity());
        }
        return ejsCard;
    }

    /**
     * Hides the title more button and the divider line, shows the action bar at content height,
     * and turns the first bottom button into a right-aligned 80 x 26 dp 更多 button.
     */
    private void setCardViewBottomBar(EJSCardView ejsCardView, final CardBean cardBean) {
        //去掉 title 后面的 more 按钮
        if (ejsCardView.ivBtn != null) {
            // ivBtn is checked for null before it is hidden; llAction and the line view are used
            // without a check.
            ejsCardView.ivBtn.setVisibility(View.GONE);
        }
        //将 llAction 的显示设置
        ejsCardView.llAction.setVisibility(View.VISIBLE);
        // The parent rows are sized to their content so the fixed-size button is not stretched.
        ejsCardView.llAction.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ejsCardView.findViewById(R.id.line).setVisibility(View.GONE);

        //显示更多
        ejsCardView.tvBtns[0].setText("更多");
        // dip2px converts dp to pixels for this context; weight 0 keeps the fixed width from being
        // overridden by weight distribution.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ejsCardView.tvBtns[0].getLayoutParams();
        params.width = DensityUtil.dip2px(getContext(), 80);
        params.height = DensityUtil.dip2px(getContext(), 26);
        params.weight = 0;
        params.rightMargin = DensityUtil.dip2px(getContext(), 10);
        params.bottomMargin = DensityUtil.dip2px(getContext(), 5);


        ejsCardView.tvBtns[0].setBackgroundResource(R.drawable.gx_mainmodule_ejscard_bottom_text_bg);
        ejsCardView.tvBtns[0].setTextColor(getResources().getColor(R.color.gx_mainmodule_ejscard_bottom_text_color));
        ejsCardView.llBtns[0].setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lpParentView = (LinearLayout.LayoutParams) ejsCardView.llBtns[0].getLayoutParams();
        lpParentView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lpParentView.gravity = Gravity.RIGHT;

        LinearLayout ll_bottom = (LinearLayout) ejsCardView.findViewById(R.id.ll_bottom);
        ll_bottom.setOrientation(LinearLayout.VERTICAL);
        ll_bottom.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // This first listener opens entry 0's gourl through EJSWebLoader; clicktab replaces it
        // with a listener for the selected entry that uses openH5.
        ejsCardView.tvBtns[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(cardBean.gourl)) {
                    EJSWebLoader.go(getContext(), cardBean.gourl);
                }
            }
        });


    }

    /**
     * Recolours every tab title so only index is selected, then loads that entry's page into the
     * same card. index must be a valid position in both lists, which holds because the tab list is
     * built one-to-one from the card list.
     */
    private void clicktab(List<TextView> tabTitleList, int index, List<CardBean> cardList, EJSCardView ejsCardView) {
        for (int i = 0; i < tabTitleList.size(); i++) {
            if (i != index) {
                tabTitleList.get(i).setTextColor(getResources().getColor(R.color.gxh_title_notselect_color));
            } else {
                tabTitleList.get(i).setTextColor(getResources().getColor(R.color.gxh_title_color));
            }
        }
        final CardBean cardBean = cardList.get(index);

        /*判断是否需要跳转到h5页面*/
        if (cardBean.title.contains("论坛") || cardBean.title.contains("待办")) {
            // A title containing 论坛 or 待办 with a non-empty gourl opens that page at once, and its
            // content is still loaded into the card below.
            if (!TextUtils.isEmpty(cardBean.gourl)) {
                openH5(cardBean.gourl);
            }
        }

        /*展示数据*/
        EJSBean ejsBean = new EJSBean(cardBean.pageurl);
        // The card's content is replaced by the selected entry's page, sized with that entry's
        // height unit.
        ejsCardView.addEJSContent((AppCompatActivity) pageControl.getActivity(), ejsBean, ejsCardView.getHeightByUnit(cardBean.heightunit));

        /*按角色设置“更多”的点击跳转h5页面*/
        if (GXRoleTypeUtil.getInstance().isLeadersOfAutonomousRegions() || GXRoleTypeUtil.getInstance().isNdrcLeader() || GXRoleTypeUtil.getInstance().isBusinessOffice() || GXRoleTypeUtil.getInstance().isEnterpriseCustomer()) {
            // setOnClickListener replaces the listener set in setCardViewBottomBar, so 更多 now
            // follows the selected tab and passes through openH5, which adds the role.
            ejsCardView.tvBtns[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(cardBean.gourl)) {
                        openH5(cardBean.gourl);
                    }
                }
            });
        } else {
            // Roles without the bottom bar get a title button for the selected entry instead, set
            // by calling addTitleBtn again.
            ejsCardView.addTitleBtn("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(cardBean.gourl)) {
                        openH5(cardBean.gourl);
                    }
                }
            });
        }
    }

    /**
     * Builds one web card per entry of the first list and wraps them all in a GX_EjsCard. An entry
     * with neither title nor icon URL has its navigator row hidden, and each card's title button
     * opens that entry's gourl.
     */
    private GX_EjsCard getGxhViewNo() {
        List<CardBean> cardList = presenter.getGxhCardList();
        List<View> cardViewList = new ArrayList<>();

        for (final CardBean cardBean : cardList) {
            EJSCardView ejsCardView = new EJSCardView(pageControl.getContext());
            EJSBean ejsBean = new EJSBean(cardBean.pageurl);
            if (TextUtils.isEmpty(cardBean.title) && TextUtils.isEmpty(cardBean.iconurl)) {
                ejsCardView.rlNavigator.setVisibility(View.GONE);
            } else {
                ejsCardView.setTitle(cardBean.title, cardBean.iconurl);
            }
            ejsCardView.addEJSContent((AppCompatActivity) pageControl.getActivity(), ejsBean, ejsCardView.getHeightByUnit(cardBean.heightunit));
            ejsCardView.svContent.setParentScrollView(viewBinding.scrollerview);
            ejsCardView.setLayoutParams(getLayoutParams());

            ejsCardView.hideActionBar();

            ejsCardView.nvTitle.setTextColor(Color.BLACK);
            ejsCardView.nvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            ejsCardView.nvTitle.setTextSize(18);
            ejsCardView.ivBtn.setImageResource(R.drawable.img_more);

            ejsCardView.addTitleBtn("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(cardBean.gourl)) {
                        EJSWebLoader.go(getContext(), cardBean.gourl);
                    }
                }
            });
            cardViewList.add(ejsCardView);
        }
        GX_EjsCard GxEjsCard = new GX_EjsCard(pageControl.getContext());
        GxEjsCard.setViewCardList(cardViewList);
        return GxEjsCard;
    }

    @Override
    public Map<String, View> getCardView() {
        // Null until updateCards first runs and again after onDestroy.
        return cardMap;
    }

    /**
     * 获取待办事项数字,设置到“待办事项”上
     *
     * @param count 待办数量
     */
    @Override
    public void setCardToDoTextOfFIveCard(int count) {
        // The count goes on a second line in parentheses: a count of 3 shows 待办事项, a line break,
        // then (3).
        gxFivecardParentLayoutBinding.gxTodoTextOfFiveCard.setText("待办事项" + "\n" + "(" + count + ")");
    }

    /**
     * 获取待办事项数字,设置到“待办事项”上
     *
     * @param count 待办数量
     */
    @Override
    public void setCardToDoTextOfFGWCard(int count) {
        // Same format as the five-card group, but written to the fgw group's to-do text.
        gxFgwcardParentBinding.gxTodoTextOfFgwCard.setText("待办事项" + "\n" + "(" + count + ")");
    }

    @Override
    public void onOverScrolled(ObservableScrollView scrollerview, int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    }

    /**
     * Writes the current date as yyyy-MM-dd and the weekday string from DateUtil into the slogan
     * include; onResume calls it for all roles except enterprise customers.
     */
    private void updateSlogan() {
        Date d = new Date();
        String currentDate = DateUtil.convertDate(d, "yyyy-MM-dd");
        String currentWeek = DateUtil.getWeektimeOfCurrentTime();
        viewBinding.sloganInclude.tvDate.setText(currentDate);
        viewBinding.sloganInclude.tvWeek.setText(currentWeek);
    }


    private void initNbBar() {
        setTitle("壮美广西·发改云");
        //如果rootView中已添加nbBar，则删除
        LinearLayout rootView = (LinearLayout) pageControl.getRootView().findViewById(R.id.root_layout);
        // A view can have only one parent, so the navigation bar must leave root_layout before
        // ll_nbbar can take it; only index 0 is checked.
        if (rootView.getChildAt(0) == pageControl.getNbBar().getRootView()) {
            rootView.removeViewAt(0);
        }
        viewBinding.llNbbar.addView(pageControl.getNbBar().getRootView());
        pageControl.getNbBar().hideNbBack();
        pageControl.getNbBar().hideLine();
        // The bar becomes transparent with white title and button text, so the page background
        // shows behind it.
        pageControl.getNbBar().setNbBackground(Color.TRANSPARENT);
        pageControl.getNbBar().setNbButtonTextColor(Color.WHITE);
        pageControl.getNbBar().getViewHolder().nbTitle.setTextColor(Color.WHITE);

        pageControl.getNbBar().getViewHolder().nbTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title starts a scan; the result returns through onActivityResult
                // under ScanCaptureActivity.REQUEST_CODE.
                openModuleUtil.scan();

            }
        });

    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform dimension named status_bar_height; an identifier of 0 means it was
        // not found, and the method returns 0.
        int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void changeImmerHeight() {
        ViewGroup nb_bar_layout = (ViewGroup) pageControl.getNbBar().getRootView().findViewById(R.id.nbRoot);
        ViewGroup.LayoutParams params = nb_bar_layout.getLayoutParams();
        // The bar becomes 30 dp plus the status bar height, so its content sits below the status
        // bar. For example, at density 3 with a 72 px status bar: 90 + 72 = 162 px.
        params.height = (int) DensityUtil.dip2px(FrmApplication.getInstance(), 30) + getStatusBarHeight();
    }


    private LinearLayout.LayoutParams getLayoutParams() {
        // A new params object is built on each call, so cards never share one instance; the bottom
        // margin comes from wpl_card_item_spacing.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.wpl_card_item_spacing));
        return params;
    }

    /**
     * The position is passed to the presenter, which maps it to the page to open.
     */
    @Override
    public void OnBannerClick(int position) {
        /*banner跳转h5页面*/
        presenter.bannerClickGoH5(position);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the greeting, the middle image and the cards of all four groups;
        // each card is wired only when its group is shown, so at most one group's ids arrive here.
        switch (v.getId()) {
            case R.id.ll_middle_image:
                /*联系项目建议与诉求-业务处室*/
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_CONTACT_PROJECTS_AND_MATTERS);
                break;

            case R.id.gx_tv_hello:
                // The greeting opens GX_SettingActivity as a plain start, not for a result.
                Intent intent = new Intent(pageControl.getActivity(), GX_SettingActivity.class);
                startActivity(intent);
                break;

            case R.id.gx_cardview_project_library://项目库-市区领导
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_PROJECT_LIBRARY);
                break;
            case R.id.gx_cardview_macro_economic://宏观经济-市区领导
                /*跳转h5页面地址，优先从本地取configvalue*/
                String url = FrmDbUtil.getConfigValue("ejs_macro_economic_url");
                // TextUtils.isEmpty treats null and "" alike, so a missing or empty config value
                // falls back to the default URL.
                openH5(TextUtils.isEmpty(url) ? GXMainModuleGoH5PageUrl.getInstance().URL_MACRO_ECONOMIC : url);
                break;
            case R.id.gx_cardview_major_projects://重大项目-市区领导
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_MAJOR_PROJECTS);
                break;


            case R.id.fgwcardOfProjectLibrary://项目库-发改委非公
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_FGW_PROJECT_LIBRARY);
                break;
            case R.id.fgwcardOfMacroEconomy://宏观经济地图-发改委非公
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_FGW_MAJOR_ENCONOMIC);
                break;
            case R.id.fgwcardOfTodo://待办事项-发改委非公
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_FGW_TODO);
                break;
            case R.id.fgwcardOfSXJB://生猪和储备冻肉担保授信-发改委非公
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_FGW_SXJB);
                break;

            case R.id.fivecardOfTodo://待办事项-业务处室
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_BUSSINESS_OFFICE_TODO);
                break;
            case R.id.fivecardOfInvestLibrary://投资项目库-业务处室
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_BUSSINESS_OFFICE_PROJECT_LIBRARAY);
                break;
            case R.id.fivecardOfMySpeciality://我处专题-业务处室
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_BUSSINESS_OFFICE_MY_SPECIALITY);
                break;
            case R.id.fivecardOfMacroEconomy://宏观经济-业务处室
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_BUSSINESS_OFFICE_MAJOR_ENCONOMIC);
                break;
            case R.id.fivecardOfMyInvestPlan://我处投资任务-业务处室
                //未完成
                toast(getString(R.string.gx_function_is_not_enabled_yet));
                break;

            case R.id.fourcard_more://更多-企业客户
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_ENTERPRISE_MORE);
                break;
            case R.id.fourcard_declare://我的申报-企业客户
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_ENTERPRISE_MY_DECLARE);
                break;
            case R.id.fourcard_myConsultAndAdvice://我的咨询与建议-企业客户
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_ENTERPRISE_MY_CONSULT);
                break;
            case R.id.fourcard_myoffice://我的办件-企业客户
                openH5(GXMainModuleGoH5PageUrl.getInstance().URL_ENTERPRISE_MY_OFFICE);
                break;
            case R.id.fourcard_project_report://项目申报-企业客户
                // The project report URL comes from the presenter, not from the URL holder used by
                // the other cards.
                String ejs_freemarker_form = presenter.getApplyProjectUrl();
                openH5(ejs_freemarker_form);
                break;
            case R.id.fourcard_myAssess://我的考评-企业客户
                //未完成
                toast(getString(R.string.gx_function_is_not_enabled_yet));
                break;
        }
    }

    /**
     * 打开h5页面
     *
     * @param pageurl 地址
     */
    private void openH5(String pageurl) {
        HashMap<String, String> map = new HashMap<>();
        // A URL that already has a query string gets &roletype=, and any other URL gets
        // ?roletype=: "a/b?x=1" becomes "a/b?x=1&roletype=R", and "a/b" becomes "a/b?roletype=R".
        if (pageurl.contains("?")) {
            map.put("pageurl", pageurl + "&roletype=" + GXRoleTypeUtil.getInstance().getCurrentRole());
        } else {
            map.put("pageurl", pageurl + "?roletype=" + GXRoleTypeUtil.getInstance().getCurrentRole());
        }
        // The page is opened by routing the single pageurl entry to the ejs.provider.openNewPage
        // provider.
        PluginRouter.getInstance().route(getContext(), "ejs.provider.openNewPage", map, null);
    }


    private void setCardViewHeight() {
        // With a 1080 px width the three-card row gets (1080 / 3) * 1.5 = 540 px.
        ViewGroup.LayoutParams layoutParams = gxLlThreecardLayoutBinding.gxLlThreecard.getLayoutParams();
        /*默认高度为宽度3/1.5*/
        layoutParams.height = (int) ((phoneWidth / 3) * 1.5);
        /*中间宣传区域高度为宽度4.5/1*/
        ViewGroup.LayoutParams layoutParams2 = viewBinding.gxMiddleIv.getLayoutParams();
        // The middle image is 1080 / 4.5 = 240 px high; this division uses a double, so no integer
        // rounding happens before the cast.
        layoutParams2.height = (int) (phoneWidth / 4.5);
    }

    /**
     * Gives both the banner container and its parent a third of the screen width, 360 px on a 1080
     * px screen.
     */
    private void setAutoBannerHeight() {
        View bannerContainer = findViewById(R.id.bannerContainer);
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        layoutParams.height = phoneWidth / 3;
        viewBinding.cardViewBannerParent.getLayoutParams().height = phoneWidth / 3;
    }
}
