package com.quaralia.android.workflow.container;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.core.receiver.FrmBroadcastReceiver;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.control.WebloaderControl;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.view.EJSFragment;
import com.quaralia.ejs.view.webview.EJSWebView;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.widget.popmenu.ActionSheet;
import com.quaralia.ui.widget.toast.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 流程审批容器
 */
public class EpointWorkflowActivity extends FrmBaseActivity implements FrmBroadcastReceiver.ReceiverAction, ViewPager.OnPageChangeListener {

    private TabLayout mTab;
    private ImageView editIv;
    private LinearLayout tabLl;
    private LinearLayout bottomll;
    private GridView bottomGv;
    /**
     * Filled from the bottomBtns JSON array in order; a grid position maps straight to an index
     * here, except for the overflow slot.
     */
    private List<EpointWorkflowBtnModel> bottomAllData;//底部所有按钮功能的地方
    /**
     * Holds bottomAllData entries from index bottomBtnsMaxSize - 1 onward when there are more
     * buttons than bottomBtnsMaxSize, listed in the action sheet behind the last grid slot.
     */
    private List<EpointWorkflowBtnModel> moreData;//底部按钮超出，更多按钮放这里
    private EpointWorkflowBottomAdapter bottomAdapter;
    private ViewPagerAdapter adapter;
    /**
     * titles, views and urls are parallel lists split from ";"-separated strings; entry i of each
     * describes tab i, so all three need at least as many entries as titles.
     */
    private List<String> titles = new ArrayList<String>();
    private List<String> views = new ArrayList<String>();
    private List<String> urls = new ArrayList<String>();
    /**
     * One fragment per tab, in tab order; its being non-empty marks initData as already applied.
     */
    public List<FrmBaseFragment> fragments = new ArrayList<FrmBaseFragment>();
    private EpointWorkflowContainerUtil util;
    private CustomViewPager mViewPager;
    public FrmBroadcastReceiver broadcastReceiver;
    /**
     * The fragment treated as current: set to the container page by addFragment, to tab 0 by
     * initData, then to the selected tab by onPageSelected; onReceive reads it.
     */
    public FrmBaseFragment fragment;
    /**
     * Raw keys cover every intent extra read as a string, plus a "data" entry written by setData.
     */
    private Map dataMap = new HashMap();
    /**
     * 0 means every button goes in one scrolling row with no overflow; any other value is the
     * number of grid columns, the last one becoming the overflow slot when buttons exceed it.
     */
    private int bottomBtnsMaxSize = 5;
    public EpointWorkflowBean todoBean;//Bean类，储所有参数
    private String[] showEditBtn;
    /**
     * Always the container page created in addFragment, even after initData hides it, so bottom
     * buttons, nav bar presses and the save broadcast talk to that page, not to the current tab.
     */
    public EJSFragment ejsFragment;//Fragment对象
    /**
     * Looked up by callJS with a command id as key; the value is the callback id string handed to
     * Callback.
     */
    public Map<String, Object> pcAndH5Data = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView must find the views before initData touches mTab, bottomGv and
        // editIv.
        setLayout(R.layout.activity_epoint_todo_detail);
        pageControl.getNbBar().show();
        initLocalData();
        initView();
        // Only an extra equal to "demo" applies "params" here; otherwise the tabs and buttons stay
        // hidden until initData is called with a parameter string.
        String demo = getIntent().getStringExtra("demo");
        if (demo == null)
            demo = "";
        if (demo.equals("demo"))
            initData(getIntent().getStringExtra("params"));
        // In demo mode this runs after initData, so fragment points back at the container page
        // until a tab is selected.
        addFragment(R.id.frgContent);
        registerNetChangeReceiver();
    }

    //添加Fragment方法
    public void addFragment(int id) {
        // A missing "url" extra becomes an empty page URL.
        String Url = getIntent().getStringExtra("url");
        if (Url == null)
            Url = "";
        EJSBean bean = new EJSBean();
        bean.pageUrl = Url;
        bean.pageStyle = -1;
        // The bean also goes in as the "bean" argument with pageStyle -1, the same pattern
        // initData uses for web tabs.
        ejsFragment = EJSFragment.newInstance(bean);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("pageStyle", -1);
        ejsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(id, ejsFragment)
                .commit();
        fragment = ejsFragment;
    }

    /**
     * Creates the button lists and the adapter before initData can fill them, and sets the title
     * from the "title" extra when non-empty.
     */
    private void initLocalData() {
        bottomAllData = new ArrayList<>();
        moreData = new ArrayList<>();
        bottomAdapter = new EpointWorkflowBottomAdapter(this, bottomAllData, bottomBtnsMaxSize);
        String title = getIntent().getStringExtra("title");
        if (title != null && !title.isEmpty()) {
            setTitle(title);
        }
        util = EpointWorkflowContainerUtil.getInstance();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;
        // Bundle.getString returns null for an extra that isn't a String, so such keys are stored
        // with a null value.
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            dataMap.put(key, value);
        }
    }

    public Map getData() {
        return dataMap;
    }

    public void setData(JSONObject data) {
        dataMap.put("data", data.toString());
    }

    /**
     * Instantiates clazz only to obtain its class, so clazz needs an accessible no-argument
     * constructor; any failure there or in Gson is printed and null is returned.
     */
    public Object parseJsonObject(JsonObject jsonObject, Class<?> clazz) {
        Gson gson = new Gson();
        Object obj = null;
        try {
            Object clsObj = clazz.newInstance();
            Class<?> cls = clsObj.getClass();
            obj = gson.fromJson(jsonObject.toString(), cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }


    //初始化所有数据与填充界面
    public void initData(String params) {
        if (fragments != null && fragments.size() > 0)//当调用JS初始化界面时候判断如果已经初始化过则不再进行初始化
            return;
        JsonObject jsonObject = null;
        try {
            // A string that isn't a JSON object throws here and ends in the first catch.
            jsonObject = new JsonParser().parse(params).getAsJsonObject();
            todoBean = (EpointWorkflowBean) parseJsonObject(jsonObject, EpointWorkflowBean.class);
            todoBean.isEditBtn = todoBean.isEditBtn == null ? "" : todoBean.isEditBtn;
            // Each ";"-separated entry is a page index at which the edit icon shows; "0;2" shows
            // it on the first and third tabs.
            showEditBtn = todoBean.isEditBtn.split(";");
            // These paths and the mode (default "1") are stored on the shared util instance so its
            // later calls in this class can use them.
            util.zwFilePath = todoBean.zwFilePath == null ? "" : todoBean.zwFilePath;
            util.dzFilePath = todoBean.qpFilePath == null ? "" : todoBean.qpFilePath;
            util.qpmode = todoBean.qpmode == null ? "1" : todoBean.qpmode;
            if (todoBean.bottomBtnsMaxSize != null && !todoBean.bottomBtnsMaxSize.isEmpty()) {
                // A non-numeric value throws NumberFormatException, caught below as a parameter
                // error; the adapter's max is kept in step with the field.
                int size = Integer.valueOf(todoBean.bottomBtnsMaxSize);
                bottomBtnsMaxSize = size;
                bottomAdapter.max = size;
            }
            if (todoBean.title != null && !todoBean.title.isEmpty()) {
                setTitle(todoBean.title);
            }
            if (todoBean.rightTitle != null && !todoBean.rightTitle.isEmpty()) {
                getNbViewHolder().nbRightTvs[0].setText(todoBean.rightTitle);
                getNbViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);
            }
            if (todoBean == null) {
                toast("参数传递错误");
                finish();
            }
            String[] titles = todoBean.tabTitles.split(";");
            this.titles.addAll(Arrays.<String>asList(titles));//设置tab名称
            String[] views = todoBean.views.split(";");
            this.views.addAll(Arrays.<String>asList(views));//设置tab视图类型
            String[] urls = todoBean.urls.split(";");
            this.urls.addAll(Arrays.<String>asList(urls));//设置tab地址
            // With a single tab the tab strip is hidden and only the pager content shows.
            if (this.titles.size() <= 1) {//如果tab数量小于等于1的时候设置tab布局为隐藏
                mTab.setVisibility(View.GONE);
            } else
                mTab.setVisibility(View.VISIBLE);
            if (todoBean.bottomBtns != null) {
                JsonArray array = new JsonParser().parse(todoBean.bottomBtns).getAsJsonArray();
                for (JsonElement o : array) {//循环添加到数据源
                    Gson gson = new Gson();
                    EpointWorkflowBtnModel bean = gson.fromJson(o, EpointWorkflowBtnModel.class);
                    bottomAllData.add(bean);
                }
                // One column per button to start; narrowed to bottomBtnsMaxSize below when buttons
                // overflow.
                bottomGv.setNumColumns(bottomAllData.size());
                if (bottomAllData.size() > 0) {
                    bottomll.setVisibility(View.VISIBLE);
                    if (bottomBtnsMaxSize == 0) {//等于0的时候说明全部在一行现实不需要更多按钮， 999是设置一行最多放999个按钮设计，基本不会超过这个
                        // Only the adapter's limit is raised; the field stays 0, which is what the
                        // click handler and changeGridView test for the one-row case.
                        bottomAdapter.max = 999;
                    } else if (bottomAllData.size() > bottomBtnsMaxSize) {//当数据源大于配置最大按钮数量时将更多按钮添加进去
                        bottomGv.setNumColumns(bottomBtnsMaxSize);
                        // The overflow slot replaces grid index max - 1, so that button and all
                        // after it go to moreData: with max 5 and 7 buttons, indices 4, 5 and 6
                        // are added.
                        for (int i = bottomBtnsMaxSize - 1; i < bottomAllData.size(); i++) {
                            moreData.add(bottomAllData.get(i));//数据源超出设置的最大按钮的时候将其余按钮循环添加到更多按钮下面
                        }
                    }
                    changeGridView();

                    bottomAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            toast("参数传递错误");
            finish();
            return;
        }
        try {
            for (int i = 0; i < titles.size(); i++) {
                // View type "1" makes a web page fragment for the tab's URL; any other value
                // builds a native view through util.initView with that URL.
                if (this.views.get(i).equals("1")) {
                    EJSBean bean = new EJSBean();
                    bean.pageUrl = this.urls.get(i);
                    EJSFragment mEJSFragment = EJSFragment.newInstance(bean);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("bean", bean);
                    bundle1.putInt("pageStyle", -1);
                    mEJSFragment.setArguments(bundle1);
                    fragments.add(mEJSFragment);
                } else {
                    EpointBankFragment mEpointWorkflowFragment = new EpointBankFragment();
                    mEpointWorkflowFragment.custormView = util.initView(this, this.urls.get(i));
                    fragments.add(mEpointWorkflowFragment);
                }
            }
        } catch (Exception e) {
            toast("视图加载错误");
            finish();
        }

        try {
            fragment = fragments.get(0);

            adapter = new ViewPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(adapter);
            // Keeps every tab's fragment alive off screen, e.g. a limit of 2 for three tabs, so
            // switching tabs does not reload pages.
            mViewPager.setOffscreenPageLimit(this.titles.size() - 1);
            // Tabs take their labels from the adapter's getPageTitle and stay in sync with pager
            // swipes.
            mTab.setupWithViewPager(mViewPager, true);
            tabLl.setBackgroundColor(Color.parseColor(todoBean.tabBgColor == null || todoBean.tabBgColor.isEmpty() ? "#4380e6" : todoBean.tabBgColor));//tab背景颜色，没有则设置默认
            if (todoBean.linePadding != null && !todoBean.linePadding.isEmpty()) {//判断是否设置了线的左右间距，没有则设置默认占满整个tab
                // The same dp value is used for both margins around each tab.
                setIndicator(mTab, Integer.valueOf(todoBean.linePadding), Integer.valueOf(todoBean.linePadding));
            }
            if (todoBean.lineHeight != null && !todoBean.lineHeight.isEmpty()) {//判断是否设置了线的高度
                // lineHeight is in dp and converted to pixels with the system display metrics: 3
                // dp at density 2.0 becomes 6 px.
                mTab.setSelectedTabIndicatorHeight((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, Integer.valueOf(todoBean.lineHeight), Resources.getSystem().getDisplayMetrics()));
            }
            if (todoBean.lineColor != null && !todoBean.lineColor.isEmpty()) {//判断是否设置了线的颜色
                mTab.setSelectedTabIndicatorColor(Color.parseColor(todoBean.lineColor));
            }
            if (titles.size() > 5) {//判断tab是否超过5个设置成滚动样式
                mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            mViewPager.setVisibility(View.VISIBLE);
            // The container page stays attached but hidden once the pager is in place.
            findViewById(R.id.frgContent).setVisibility(View.GONE);
            // Only the first page's visibility is decided here; onPageSelected handles later
            // pages.
            for (String aShowEditBtn : showEditBtn) {
                if (aShowEditBtn.equals("0")) {
                    editIv.setVisibility(View.VISIBLE);
                }
            }
            // getTabView and changeTabStatus compare this against the tab index, so it must be
            // non-null before the custom views are built.
            todoBean.showTab = todoBean.showTab == null || todoBean.showTab.isEmpty() ? "0" : todoBean.showTab;
            for (int i = 0; i < this.titles.size(); i++) {
                mTab.getTabAt(i).setCustomView(getTabView(i));
            }
            mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    changeTabStatus(tab, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    changeTabStatus(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            if (todoBean.showTab != null && !todoBean.showTab.isEmpty()) {
                // Runs after the listener is attached, so moving off tab 0 restyles both tabs and
                // fires onPageSelected for the edit icon; a non-numeric showTab throws and is
                // caught below.
                mViewPager.setCurrentItem(Integer.valueOf(todoBean.showTab));
            }
            if (todoBean.isAllowScroll != null && todoBean.isAllowScroll.equals("0")) {
                // "0" turns off swiping through CustomViewPager.setNoScroll; tab taps still switch
                // pages.
                mViewPager.setNoScroll(true);
            }
        } catch (Exception e) {
            toast("视图参数配置错误");
            finish();
        }
    }

    private void initView() {
        // Grabs the views initData relies on and wires the save-broadcast receiver, the edit icon
        // and the bottom grid; the grid starts hidden until initData finds buttons.
        bottomll = (LinearLayout) findViewById(R.id.bottom_ll);
        bottomGv = (GridView) findViewById(R.id.bottom_gv);
        editIv = (ImageView) findViewById(R.id.zw_img);
        tabLl = (LinearLayout) findViewById(R.id.tab_ll);
        mTab = (TabLayout) findViewById(R.id.tab);
        mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
        mViewPager.addOnPageChangeListener(this);
        editIv.setVisibility(View.GONE);
        //监听WPS保存后的广播
        IntentFilter intentFilter = new IntentFilter("cn.wps.moffice.broadcast.AfterSaved");
        // Released in onDestroy along with the connectivity receiver.
        registerReceiver(mSaveReceiver, intentFilter);

        //正文编辑按钮点击事件
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception from building or starting the intent becomes a toast asking
                    // for the editing app to be installed.
                    startActivity(util.getOpenIntent(EpointWorkflowActivity.this));
                } catch (Exception e) {
                    ToastUtil.toastShort(EpointWorkflowActivity.this, "请安装WPS");
                }
            }
        });

        bottomGv.setAdapter(bottomAdapter);
        bottomGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A tap goes straight to the page unless buttons overflow and the overflow slot
                // was hit: with max 5 and 7 buttons, positions 0 to 3 call the page and position 4
                // opens the action sheet.
                if (bottomBtnsMaxSize == 0 || bottomAllData.size() <= bottomBtnsMaxSize || position != bottomBtnsMaxSize - 1) {
                    Gson gson = new Gson();
                    // Calls the page's addOperateBtnEventListener with the grid index and the
                    // button model serialized by Gson.
                    ejsFragment.getEjsWebView().loadUrl("javascript:addOperateBtnEventListener(" + position + "," + gson.toJson(bottomAllData.get(position)) + ")");
                } else {
                    ActionSheet actionSheet = new ActionSheet(EpointWorkflowActivity.this);
                    // The sheet lists moreData by operationname, in the same order as in
                    // bottomAllData.
                    String[] items = new String[moreData.size()];
                    for (int i = 0; i < moreData.size(); i++) {
                        items[i] = moreData.get(i).operationname;
                    }
                    actionSheet.addItems(items);
                    actionSheet.setItemClickListener(new ActionSheet.ItemClickListener() {

                        @Override
                        public void onItemClick(int position, View view) {
                            Gson gson = new Gson();
                            // This position is the index within moreData; the page gets the index within
                            // bottomAllData. With max 5, index 0 here is bottomAllData index 4.
                            ejsFragment.getEjsWebView().loadUrl("javascript:addOperateBtnEventListener(" + (bottomBtnsMaxSize - 1 + position) + "," + gson.toJson(moreData.get(position)) + ")");
                        }
                    });
                    actionSheet.setDismissListener(new ActionSheet.DismissListener() {
                        @Override
                        public void onDismiss(boolean hasActionDown) {
                        }
                    });
                    actionSheet.show();
                }
            }
        });
        bottomll.setVisibility(View.GONE);
    }

    //    页面切换监听
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps fragment on the visible tab so connectivity events reach that page.
        fragment = fragments.get(position);
        //切换到编辑按钮显示或隐藏

        if (!todoBean.isEditBtn.isEmpty()) {
            try {
                for (String aShowEditBtn : showEditBtn) {
                    if (String.valueOf(position).equals(aShowEditBtn)) {
                        editIv.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        editIv.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                ToastUtil.toastShort(this, "编辑按钮参数错误");
            }
        } else {
            editIv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //viewpager适配器
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        FragmentManager fm;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    //设置tab线的空隙距离
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reaches TabLayout's private mTabStrip field by reflection to restyle each tab's
        // container view.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // dp to pixels with the system display metrics, e.g. 10 dp at density 3.0 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip, the margins then
            // narrowing each tab and its indicator line.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    // 返回
    @Override
    public void onNbBack() {
        // A page that registered "OnClickNbBack" handles the press itself; otherwise the web view
        // steps back only when it has history, is not on its start URL and its back list holds
        // more than one entry, and in any other case the default back runs.
        if (((WebloaderControl) ejsFragment.getWebloaderControl()).autoCallbackEvent.isRegist("OnClickNbBack")) {
            ((WebloaderControl) ejsFragment.getWebloaderControl()).autoCallbackEvent.onClickNbBack();
        } else {
            if (ejsFragment.getEjsWebView().canGoBack() && !ejsFragment.getEjsWebView().getUrl().equals(ejsFragment.getEJSBean().pageUrl)) {
                if (ejsFragment.getEjsWebView().copyBackForwardList().getSize() > 1) {
                    ejsFragment.getEjsWebView().goBack();
                } else {
                    super.onNbBack();
                }
            } else {
                super.onNbBack();
            }
        }
    }

    // 右上角功能
    @Override
    public void onNbRight(View view, int index) {
        super.onNbRight(view, index);
        // The base handling runs first, then the page's onClickNbRight function is called.
        ejsFragment.getEjsWebView().loadUrl("javascript:onClickNbRight()");
    }

    // 注册网络监听
    public void registerNetChangeReceiver() {
        // The null check keeps the connectivity receiver from being registered twice.
        if (broadcastReceiver == null) {
            broadcastReceiver = new FrmBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(broadcastReceiver, filter);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // 禁用sildClose
    @Override
    protected boolean enableSlidClose() {
        // Turns off the base activity's slid-close gesture for this screen.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        if (mSaveReceiver != null) {
            unregisterReceiver(mSaveReceiver);
        }
    }


    @Override
    public void onBackPressed() {
        // The device back key goes to the page's "OnClickBack" handler when registered, otherwise
        // the web loader steps back a page; with no loader the default nav bar back runs.
        WebloaderControl control = ejsFragment.getWebloaderControl();
        if (control != null) {
            if (control.autoCallbackEvent.isRegist("OnClickBack")) {
                control.autoCallbackEvent.onClickBack();
            } else {
                control.loadLastPage(false);
            }
        } else {
            super.onNbBack();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only connectivity changes are handled, and only when the current fragment is a web page
        // with an "OnNetChanged" handler; native tabs ignore them.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (fragment == null)
                return;
            WebloaderControl control = null;
            if (fragment instanceof EJSFragment) {
                control = ((EJSFragment) fragment).getWebloaderControl();
            }
            if (control != null && control.autoCallbackEvent.isRegist("OnNetChanged")) {
                Map<String, Object> map = new HashMap<String, Object>();
                // The page receives the current network type under the key "netWorkType".
                map.put("netWorkType", DeviceUtil.getNetWorkType(context));
                control.autoCallbackEvent.onNetChanged(map);
            }
        }
    }

    /**
     * Sizes the button grid from the screen width: with max 5 and a 1080 px screen, 7 buttons give
     * 216 px columns and 3 buttons give 360 px columns, filling the width.
     */
    private void changeGridView() {
        // 获取屏幕宽度
        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int allWidth = width;
        int itemWidth = 0;
        // 使用下面这个方法 可以设置GridView的大小
        if (bottomBtnsMaxSize == 0) {
            // In one-row mode each button is a fifth of the screen and the grid grows past it: 8
            // buttons give 216 px each and a 1728 px wide grid.
            itemWidth = width / 5;
            allWidth = bottomAllData.size() * itemWidth;
        } else {
            if (bottomAllData.size() > bottomBtnsMaxSize) {
                itemWidth = width / bottomBtnsMaxSize;
            } else {
                itemWidth = width / bottomAllData.size();
            }
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                allWidth,
                LinearLayout.LayoutParams.FILL_PARENT
        );
        bottomGv.setLayoutParams(params);
        bottomGv.setColumnWidth(itemWidth);
        // NO_STRETCH keeps columns at the computed width instead of spreading them across the
        // grid.
        bottomGv.setStretchMode(GridView.NO_STRETCH);

    }

    /**
     * Builds the custom label for tab position: unselected color (default #c7daf7) and size
     * (default 16), overridden for the showTab position by the selected color (default white),
     * size and bold settings.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView item = (TextView) view.findViewById(R.id.txt_title);
        item.setText(titles.get(position));
        item.setBackgroundColor(Color.TRANSPARENT);
        item.setTextColor(Color.parseColor(todoBean.titleColor == null || todoBean.titleColor.isEmpty() ? "#c7daf7" : todoBean.titleColor));
        // setTextSize(float) takes scaled pixels, so "16" means 16 sp; a non-numeric value throws
        // into initData's last catch.
        item.setTextSize(Float.valueOf(todoBean.tabFontSize == null || todoBean.tabFontSize.isEmpty() ? "16" : todoBean.tabFontSize));
        if (todoBean.showTab.equals(String.valueOf(position))) {
            item.setTextColor(todoBean.titleSelectColor == null || todoBean.titleSelectColor.isEmpty() ? 0xFFFFFFFF : Color.parseColor(todoBean.titleSelectColor));
        }
        //tab选中字体大小
        if (todoBean.tabSelectedFontSize != null && !todoBean.tabSelectedFontSize.isEmpty() && todoBean.showTab.equals(String.valueOf(position))) {
            item.setTextSize(Float.valueOf(todoBean.tabSelectedFontSize));
        }
        //tab选中是否加粗
        if (todoBean.tabSelectedFontBold != null && todoBean.tabSelectedFontBold.equals("1") && todoBean.showTab.equals(String.valueOf(position))) {
            item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return view;
    }

    /**
     * Restyles a tab's label on selection change; the selected branch resets bold and size each
     * time, so a tab returned to selection never keeps stale styling.
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean isSelected) {
        if (isSelected) {
            //tab选中样式
            TextView view = tab.getCustomView().findViewById(R.id.txt_title);
            //字体是否加粗
            view.setTypeface(todoBean.tabSelectedFontBold == null || !todoBean.tabSelectedFontBold.equals("1") ? Typeface.defaultFromStyle(Typeface.NORMAL) : Typeface.defaultFromStyle(Typeface.BOLD));
            //字体大小
            view.setTextSize(Float.valueOf(todoBean.tabSelectedFontSize == null || todoBean.tabSelectedFontSize.isEmpty() ? "16" : todoBean.tabSelectedFontSize));
            //字体颜色
            view.setTextColor(todoBean.titleSelectColor == null || todoBean.titleSelectColor.isEmpty() ? 0xFFFFFFFF : Color.parseColor(todoBean.titleSelectColor));

        } else {
            //tab未选中样式
            TextView view = tab.getCustomView().findViewById(R.id.txt_title);
            //字体是否加粗
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            //字体大小
            view.setTextSize(Float.valueOf(todoBean.tabFontSize == null || todoBean.tabFontSize.isEmpty() ? "16" : todoBean.tabFontSize));
            //字体颜色
            view.setTextColor(Color.parseColor(todoBean.titleColor == null || todoBean.titleColor.isEmpty() ? "#c7daf7" : todoBean.titleColor));
        }
    }

    //调用JS方法
    public void callJS(String cmdid, EJSWebView ejsWebView, Map<String, Object> map) {
        // Looks up the callback id held under cmdid in pcAndH5Data; with none, the page gets error
        // code "3000" and a message naming cmdid, otherwise a success carrying map; a null web
        // view does nothing.
        if (ejsWebView != null) {
            String callbackId = (String) pcAndH5Data.get(cmdid);
            if (TextUtils.isEmpty(callbackId)) {
                new Callback("3000", ejsWebView).applyNativeError(ejsWebView.getUrl(), cmdid + "未注册");
            } else {
                new Callback(callbackId, ejsWebView).applySuccess(map);
            }
        }
    }

    //接收广播
    private BroadcastReceiver mSaveReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts to the save broadcast filtered in initView, calling the page's editSuccess
            // only when the ThirdPartyPackage extra names this app's package, so saves started by
            // other apps are ignored.
            final Bundle bundle = intent.getExtras();
            final String packageName = bundle.getString("ThirdPartyPackage");
            if (getPackageName().equals(packageName)) {
                ejsFragment.getEjsWebView().loadUrl("javascript:editSuccess()");
            }
        }
    };
}
