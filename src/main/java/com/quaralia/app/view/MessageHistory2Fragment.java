/*
 * Extends MessageHistoryFragment with its own presenter, a hidden navigation bar, light status bar
 * icons, and list reloads driven by resume and the EventBus. It uses the inherited presenter and
 * swipeRefreshLayout fields directly, and initData creates a MessageHistory2Presenter for them.
 */
package com.quaralia.app.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaralia.app.presenter.MessageHistory2Presenter;
import com.quaralia.core.receiver.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageHistory2Fragment extends MessageHistoryFragment {

    /**
     * The business type, name and id are stored under the keys "type", "typename" and "typeid".
     */
    public static MessageHistory2Fragment newInstance(int bussinessType, String bussinessName, String businessID) {
        MessageHistory2Fragment fragment = new MessageHistory2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", bussinessType);
        bundle.putString("typename", bussinessName);
        bundle.putString("typeid", businessID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        pageControl.getNbBar().hide();
        //设置状态栏字体颜色为白色
        pageControl.setStatusBarFontIconDark(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets to page 1 and reloads, so the list starts from its first page each
        // time the fragment comes back into view.
        presenter.setPageIndex(1);
        presenter.updateList();
    }

    @Override
    public void initData() {
        // The refresh spinner is turned on before the presenter starts, so the first load shows
        // progress.
        swipeRefreshLayout.setRefreshing(true);
        presenter = new MessageHistory2Presenter(pageControl, this);
        presenter.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent eventObj) {
        // Type 16640 always reloads. It resets to page 1 only when the "init" entry prints as "1",
        // so both an integer 1 and the string "1" match; otherwise the current page index is kept.
        if (16640 == eventObj.type) {
            if (eventObj.data != null && TextUtils.equals("1", String.valueOf(eventObj.data.get("init")))) {
                presenter.setPageIndex(1);
            }
            presenter.updateList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
