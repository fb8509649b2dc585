/*
 * One tab of the offline contact screen, backed by OfflineContactPresenter. It reloads when the
 * organisation-sync event arrives. Taps either move to another organisational unit or open a
 * user's detail page.
 */
package com.quaralia.app.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaralia.app.adapter.OuAndUserAdapter;
import com.quaralia.app.presenter.OfflineContactPresenter;
import com.quaralia.core.receiver.MessageEvent;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线通讯录的fragment
 */

public class OfflineContactTabFragment extends ContactFragment {

    public static OfflineContactTabFragment newInstance(int type) {
        OfflineContactTabFragment fragment = new OfflineContactTabFragment();
        Bundle args = new Bundle();
        args.putInt("pageStyle", -1);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        presenter = new OfflineContactPresenter(pageControl, this);
        presenter.start();
        presenter.updateData();
    }

    /**
     * Delivered on the main thread; event types other than the organisation sync are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOffLineMsg(MessageEvent event) {
        switch (event.type) {
            case OfflineContactFragment.TYPE_SYN_ORGANIZATION:
                presenter.updateData();
                break;
        }
    }

    /**
     * 点击上部组织/部门或下部的部门和人员
     */
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Taps are ignored while a refresh runs, so only one unit change is in flight at a time.
        if (swipeRefreshLayout.isRefreshing()) {
            return;
        }

        // Items of parentOUAdapter always lead to a unit. In the lower list, view type 1 opens the
        // user's detail page and any other type moves into that unit.
        if (adapter == parentOUAdapter) {
            Map<String, String> info = parentOUAdapter.getItem(position);
            if (info != null) {
                // Refreshing is set before the presenter call so that further taps are blocked
                // until it is cleared.
                swipeRefreshLayout.setRefreshing(true);
                presenter.locate2OU(info);
            }
        } else {
            Map<String, String> info = ((OuAndUserAdapter) adapter).getItem(position);
            if (adapter.getItemViewType(position) == 1) {
                ContactDetailActivity.go(getContext(), info.get("userguid"), null, 1);
            } else if (info != null) {
                swipeRefreshLayout.setRefreshing(true);
                presenter.locate2OU(info);
            }
        }
    }
}
