/*
 * Builds the four main pages, reusing any fragment the FragmentManager already restored, and hands
 * them to the presenter; showPageFragment, an IMain.IView callback, then sets up the pager and one
 * bottom tab per page. tabs and pageList are parallel lists, so setTips finds a tab through the
 * position of its fragment in pageList. Page changes recolour the tabs and post an EventBus event
 * naming the shown fragment. Back sends the whole task to the background instead of finishing the
 * page.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.app.bean.MainPageBean;
import com.quaralia.app.databinding.WplMainActivityBinding;
import com.quaralia.app.databinding.WplMaintabAdapterBinding;
import com.quaralia.app.impl.IMain;
import com.quaralia.app.presenter.MainPresenter;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页面: the four tabs home, messages, contacts and mine, each a fragment with its own navigation
 * bar, switched by the bottom tab bar. A tab can carry a number badge (Integer) or a dot (Boolean).
 */
public class MainActivity extends FrmBaseActivity implements IMain.IView, ViewPager.OnPageChangeListener {

    private WplMainActivityBinding binding;
    /**
     * One tab binding per page, in pageList order; rebuilt on each showPageFragment call.
     */
    private final List<WplMaintabAdapterBinding> tabs = new ArrayList<>();
    private List<MainPageBean> pageList;
    private IMain.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WplMainActivityBinding.inflate(getLayoutInflater());
        setLayout(binding.getRoot());
        initView();
        presenter = new MainPresenter(pageControl, this);
        List<MainPageBean> pages = new ArrayList<>();
        // Each slot prefers the fragment already restored for that position, so after recreation
        // pageList holds the same instances the pager shows and the identity match in setTips
        // still works.
        pages.add(new MainPageBean(getString(R.string.tab_home), R.mipmap.img_tab_home_sel, R.mipmap.img_tab_home_nor, restoredOr(0, MainModuleFragment.newInstance())));
        pages.add(new MainPageBean(getString(R.string.tab_message), R.mipmap.img_tab_message_sel, R.mipmap.img_tab_message_nor, restoredOr(1, MainMessageFragment.newInstance())));
        pages.add(new MainPageBean(getString(R.string.tab_contact), R.mipmap.img_tab_contact_sel, R.mipmap.img_tab_contact_nor, restoredOr(2, new MainContactFragment())));
        pages.add(new MainPageBean(getString(R.string.tab_mine), R.mipmap.img_tab_mine_sel, R.mipmap.img_tab_mine_nor, restoredOr(3, MainSettingFragment.newInstance())));
        presenter.setPageList(pages, 0);
        presenter.start();
        presenter.tipForInitPwd();
    }

    private Fragment restoredOr(int position, Fragment created) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + position,
        // so this finds the one restored for this page; if there is none, the new instance is
        // used.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.vp.getId() + ":" + position);
        return restored != null ? restored : created;
    }

    @Override
    public void initView() {
        pageControl.getNbBar().hide();
        binding.vp.setCanSlide(false);
        binding.vp.addOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the session (user, token, IM) is checked each time the main page comes back
        if (CommonInfo.getInstance().isLogin()) {
            // Skipped when no user is logged in.
            presenter.checkUser();
        }
    }

    @Override
    public void showPageFragment(final List<MainPageBean> pageList, int index) {
        this.pageList = pageList;
        // The offscreen limit equals the page count, so every page fragment stays alive once
        // created.
        binding.vp.setOffscreenPageLimit(pageList.size());
        binding.vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pageList.get(position).fragment;
            }

            @Override
            public int getCount() {
                return pageList.size();
            }
        });
        // Clearing first lets this run again without doubling the tabs.
        binding.llTab.removeAllViews();
        tabs.clear();
        for (int i = 0; i < pageList.size(); i++) {
            WplMaintabAdapterBinding tab = WplMaintabAdapterBinding.inflate(LayoutInflater.from(this), binding.llTab, false);
            tab.tvTab.setText(pageList.get(i).title);
            tab.ivSelected.setImageResource(pageList.get(i).selectedIcon);
            tab.ivUnselected.setImageResource(pageList.get(i).unselectedIcon);
            tab.tips.setVisibility(View.GONE);
            tab.tvTips.hide();
            final int position = i;
            tab.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.vp.setCurrentItem(position, false);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            binding.llTab.addView(tab.getRoot(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        binding.vp.setCurrentItem(index, false);
        // selectTab is called directly so the tab bar is right even when setCurrentItem reports no
        // page change.
        selectTab(index);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            WplMaintabAdapterBinding tab = tabs.get(i);
            tab.ivSelected.setVisibility(i == index ? View.VISIBLE : View.GONE);
            tab.ivUnselected.setVisibility(i == index ? View.GONE : View.VISIBLE);
            tab.tvTab.setSelected(i == index);
            tab.tvTab.setTextColor(getResources().getColor(i == index ? R.color.main_tab_selected : R.color.main_tab_normal));
        }
    }

    @Override
    public void setTips(Fragment fragment, Object number) {
        // Badges sent before the pages exist are dropped.
        if (pageList == null) {
            return;
        }
        for (int i = 0; i < pageList.size() && i < tabs.size(); i++) {
            // Matched by identity against the page fragments; a fragment not in pageList changes
            // nothing.
            if (pageList.get(i).fragment == fragment) {
                WplMaintabAdapterBinding tab = tabs.get(i);
                if (number instanceof Integer) {
                    int count = (Integer) number;
                    if (count > 0) {
                        // Example: 7 shows "7" and 150 shows "99+"; 0 or less hides the badge.
                        tab.tvTips.setText(count > 99 ? "99+" : String.valueOf(count));
                        tab.tvTips.setVisibility(View.VISIBLE);
                    } else {
                        tab.tvTips.hide();
                    }
                } else if (number instanceof Boolean) {
                    // The dot is separate from the number badge; values of any other type are
                    // ignored.
                    tab.tips.setVisibility((Boolean) number ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    public void goModifyPwd() {
        ChangePwdActivity.go(this, true);
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        // tells the shown fragment it is on screen (status bar colours etc.)
        Map<String, Object> data = new HashMap<>();
        // The shown fragment travels under the key "fragment".
        data.put("fragment", pageList.get(position).fragment);
        EventBus.getDefault().post(new MessageEvent(4097, data));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        // the main page stays alive in the background, like the home key
        moveTaskToBack(true);
    }

    @Override
    protected boolean enableSlidClose() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released together with the activity.
        presenter.onDestroy();
    }

    /**
     * @param fromLogin true right after a login: the model reads the int extra "fromLogin" == 1
     */
    public static void go(Context context, boolean fromLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        // Sent as an int, 1 or 0, not as a boolean.
        intent.putExtra("fromLogin", fromLogin ? 1 : 0);
        // the main page becomes the only page of the task (splash, login and device check go)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
