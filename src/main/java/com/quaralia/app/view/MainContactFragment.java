/*
 * Builds the contact tabs: four pages always, plus two more when pluginEnable("qim|ccim") is true,
 * adding each page fragment and its tab in the same order so a tab's tag equals its page index.
 * Tab clicks turn the tag into the pager position, and onPageSelected moves the slider by a fixed
 * per-tab width and colours the tab whose tag matches. The right navigation items open search and
 * the offline contact page.
 */
package com.quaralia.app.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.adapter.MainContactPagerAdapter;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.baseactivity.FrmFragmentActivity;
import com.quaralia.ui.baseactivity.control.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录主页：组织架构 / 我的部门 / 最近联系人 / 分组（/ 群聊 / 我的设备，有IM插件时）各一页，顶部标签与滑块随翻页移动
 */
public class MainContactFragment extends FrmBaseFragment implements IBaseView, View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Page fragments in tab order; index i is the page for the tab tagged i.
     */
    protected List<Fragment> subFragments = new ArrayList<>();
    protected LinearLayout llSlide;
    protected View viewSlide;
    /**
     * Slider step in pixels: screen width divided by the number of shown tabs.
     */
    protected int slideX;
    protected TextView tvOrg, tvMyOU, tvRecent, tvGroup, tvChatGroup, tvDevice;
    protected ViewPager pagerContainer;
    protected MainContactPagerAdapter pagerAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.wpl_main_contact_fragment);
        llSlide = (LinearLayout) findViewById(R.id.ll_slide);
        viewSlide = findViewById(R.id.view_slide);
        tvOrg = (TextView) findViewById(R.id.tv_org);
        tvMyOU = (TextView) findViewById(R.id.tv_myou);
        tvRecent = (TextView) findViewById(R.id.tv_recent);
        tvGroup = (TextView) findViewById(R.id.tv_group);
        tvChatGroup = (TextView) findViewById(R.id.tv_chatgroup);
        tvDevice = (TextView) findViewById(R.id.tv_device);
        pagerContainer = (ViewPager) findViewById(R.id.contact_vp);
        // 分组、群聊、设备页默认不显示，由initView按需打开
        findViewById(R.id.ll_group).setVisibility(View.GONE);
        findViewById(R.id.ll_chatgroup).setVisibility(View.GONE);
        findViewById(R.id.ll_device).setVisibility(View.GONE);
        initView();
    }

    @Override
    public void initView() {
        setTitle(R.string.contact_title);
        pageControl.setStatusBarFontIconDark(false);
        getNbViewHolder().nbRightIvs[0].setImageResource(R.mipmap.img_search_nav_btn);
        getNbViewHolder().nbRightIvs[0].setVisibility(View.VISIBLE);
        getNbViewHolder().nbRightTvs[1].setText(R.string.offline_contact_title);
        getNbViewHolder().nbRightTvs[1].setVisibility(View.VISIBLE);

        List<TextView> tabs = new ArrayList<>();
        subFragments.add(ContactFragment.newInstance(0));
        tabs.add(tvOrg);
        subFragments.add(ContactFragment.newInstance(1));
        tabs.add(tvMyOU);
        subFragments.add(ContactFragment.newInstance(2));
        tabs.add(tvRecent);
        // The group tab is always shown; only the chat-group and device tabs depend on the plugin
        // check.
        findViewById(R.id.ll_group).setVisibility(View.VISIBLE);
        subFragments.add(GroupFragment.newInstance());
        tabs.add(tvGroup);
        if (CommonInfo.getInstance().pluginEnable("qim|ccim")) {
            findViewById(R.id.ll_chatgroup).setVisibility(View.VISIBLE);
            subFragments.add(ChatGroupFragment.newInstance());
            tabs.add(tvChatGroup);
            findViewById(R.id.ll_device).setVisibility(View.VISIBLE);
            subFragments.add(ChatDeviceFragment.newInstance());
            tabs.add(tvDevice);
        }
        for (int i = 0; i < tabs.size(); i++) {
            // The tag is the page index that onClick and onPageSelected read.
            tabs.get(i).setTag(i);
            tabs.get(i).setOnClickListener(this);
        }
        llSlide.setWeightSum(tabs.size());
        // Example: a 1080-pixel screen gives 270 per tab with four tabs and 180 with six; integer
        // division drops any remainder.
        slideX = DeviceUtil.getPhoneWidth(getContext()) / tabs.size();
        pagerContainer.addOnPageChangeListener(this);
        // A limit of size - 1 keeps every page alive once created.
        pagerContainer.setOffscreenPageLimit(subFragments.size() - 1);
        pagerAdapter = new MainContactPagerAdapter(getChildFragmentManager(), subFragments);
        pagerContainer.setAdapter(pagerAdapter);
        pagerContainer.setCurrentItem(0, false);
    }

    @Override
    public void onNbRight(View v, int index) {
        // Index 0 opens search and index 1 the offline contacts.
        if (index == 0) {
            SearchActivity.go(getActivity(), false, 0);
        } else if (index == 1) {
            FrmFragmentActivity.go(getContext(), OfflineContactFragment.class, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Only views tagged in initView switch pages.
        if (v.getTag() instanceof Integer) {
            pagerContainer.setCurrentItem((Integer) v.getTag());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (viewSlide != null) {
            // Example: page 2 with four tabs on 1080 pixels moves the slider to 540.
            viewSlide.animate().translationX(slideX * position).setDuration(100).start();
        }
        int greyColor = getResources().getColor(R.color.text_grey);
        int blueColor = getResources().getColor(R.color.text_blue);
        // Tabs that were never shown have no tag, so they never match and stay grey.
        for (TextView tab : new TextView[]{tvOrg, tvMyOU, tvRecent, tvGroup, tvChatGroup, tvDevice}) {
            if (tab != null) {
                tab.setTextColor(Integer.valueOf(position).equals(tab.getTag()) ? blueColor : greyColor);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
