/*
 * Offline contact screen that reuses the main contact fragment's pager with two tabs and can pull
 * the organisation from the server. A sync starts from the first-open prompt or the second
 * navigation-bar icon, and it routes a request through the plugin router. A successful sync posts
 * an event that the tab fragments listen for so they reload.
 */
package com.quaralia.app.view;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.quaralia.app.R;
import com.quaralia.app.adapter.MainContactPagerAdapter;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 离线通讯录fragment
 */

public class OfflineContactFragment extends MainContactFragment {
    /**
     * Event type posted after a successful sync; OfflineContactTabFragment matches on it to
     * refresh its data.
     */
    public static final int TYPE_SYN_ORGANIZATION = 0x4101;

    @Override
    public void initView() {
        findViewById(R.id.ll_recent).setVisibility(View.GONE);

        setTitle(R.string.offline_contact_title);
        pageControl.setStatusBarFontIconDark(false);
        getNbViewHolder().nbRightIvs[0].setImageResource(R.mipmap.img_search_nav_btn);
        getNbViewHolder().nbRightIvs[0].setVisibility(View.VISIBLE);
        getNbViewHolder().nbRightIvs[1].setImageResource(R.mipmap.img_sync_nav_btn);
        getNbViewHolder().nbRightIvs[1].setVisibility(View.VISIBLE);

        // Tab positions 0 and 1 line up with the tags 0 and 1 given to tvOrg and tvMyOU below.
        subFragments.add(OfflineContactTabFragment.newInstance(0));
        subFragments.add(OfflineContactTabFragment.newInstance(1));

        llSlide.setWeightSum(2.0F);
        // The indicator moves by half the screen width per tab, for example 540 pixels on a
        // 1080-pixel-wide phone, matching the weight sum of 2.
        slideX = DeviceUtil.getPhoneWidth(getContext()) / 2;
        tvOrg.setTag(0);
        tvMyOU.setTag(1);
        tvOrg.setOnClickListener(this);
        tvMyOU.setOnClickListener(this);
        pagerContainer.addOnPageChangeListener(this);
        // With two tabs the limit is 1, so the page beside the current one is kept and neither tab
        // is rebuilt on swipe.
        pagerContainer.setOffscreenPageLimit(subFragments.size() - 1);
        pagerAdapter = new MainContactPagerAdapter(getActivity().getSupportFragmentManager(), subFragments);
        pagerContainer.setAdapter(pagerAdapter);
        pagerContainer.setCurrentItem(0, false);
        // When no last-sync time is stored, the user must either sync now or cancel, and
        // cancelling finishes the host activity.
        if (TextUtils.isEmpty(FrmDbUtil.getConfigValue("key_lastSynTime"))) {
            DialogUtil.showConfirmDialog(pageControl.getContext(), pageControl.getContext().getString(R.string.prompt), pageControl.getContext().getString(R.string.offline_org_syn_now), true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    synOrganization();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pageControl.getActivity().finish();
                }
            });
        }
    }

    @Override
    public void onNbRight(View v, int index) {
        // Index 0 is the search icon and 1 the sync icon, as set up in initView.
        if (index == 0) {
            SearchActivity.go(getActivity(), false, 1);
        } else if (index == 1) {
            synOrganization();
        }
    }

    public void synOrganization() {
        // Both callbacks hide the loading indicator, so it is cleared on success and on failure.
        showLoading(getString(R.string.org_issyning));
        Map<String, String> params = new HashMap<>();
        params.put("method", "synOrganization");
        PluginRouter.getInstance().route(pageControl.getContext(), "contact.provider.serverOperation", params, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject paramT) {
                hideLoading();
                toast(pageControl.getActivity().getString(R.string.org_syn_success));
                // Posted only on success, so the tabs reload only after a sync that worked.
                EventBus.getDefault().post(new MessageEvent(OfflineContactFragment.TYPE_SYN_ORGANIZATION));
            }

            @Override
            public void onFailure(int errorcode, String errordesc, JsonObject errorData) {
                hideLoading();
                // Shows the server's error text when it is given, and a generic failure message
                // otherwise.
                toast(TextUtils.isEmpty(errordesc) ? pageControl.getActivity().getString(R.string.org_syn_fail) : errordesc);
            }
        });
    }
}
