/*
 * Shows an organisation directory as a contacts page: a horizontal row of ancestor units sits
 * above a vertical list of units and users, or a list of recent contacts fills the vertical list
 * alone. A presenter built in initData loads the data and calls back into showOrganization,
 * showRecentContact, refreshParentOUAdapter and stopRefreshing. Taps, pull-to-refresh and EventBus
 * messages go back to the presenter. There is a single vertical list, so the organisation adapter
 * and the recent-contacts adapter take turns being attached to it. The swipe spinner also works as
 * a busy flag: taps are ignored until stopRefreshing clears it.
 */
package com.quaralia.app.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.quaralia.app.R;
import com.quaralia.app.adapter.OuAndUserAdapter;
import com.quaralia.app.adapter.ParentOuAdapter;
import com.quaralia.app.impl.IContact;
import com.quaralia.app.presenter.ContactDetailPresenter;
import com.quaralia.app.presenter.ContactPresenter;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.baseactivity.control.NonFullStatusControl;
import com.quaralia.ui.widget.recyclerview.PauseRvScrollListListener;
import com.quaralia.ui.widget.recyclerview.RvItemClick;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends FrmBaseFragment implements IContact.IView, RvItemClick.OnRvItemClickListener, SwipeRefreshLayout.OnRefreshListener
{


    /**
     * Set by ContactFragment_ViewBinding; orientationRv holds the ancestor row, and seqLine is
     * shown or hidden together with it.
     */
    RecyclerView orientationRv;
    RecyclerView verticalRv;
    SwipeRefreshLayout swipeRefreshLayout;
    View seqLine;
    public IContact.IPresenter presenter;
    /**
     * Each adapter is created on its first display and then kept, so later loads only re-attach
     * and notify it; onDestroy drops all three.
     */
    public ParentOuAdapter parentOUAdapter;
    public OuAndUserAdapter ouAndUserAdapter;
    public OuAndUserAdapter recentUserAdapter;
    /**
     * Lets a 4098 message trigger a full reload only once for each fragment instance.
     */
    private boolean isFirst = true;

    /**
     * Stores a fixed pageStyle of -1 and the caller's type in the fragment's arguments.
     */
    public static ContactFragment newInstance(int type) {
        ContactFragment fragment = new ContactFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageStyle", -1);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.wpl_contact_fragment);
        pageControl.setStatusBarFontIconDark(false);
        // The guard avoids a second registration, which EventBus rejects with an exception, if
        // this runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        pageControl.showWaterMark();
        swipeRefreshLayout.setOnRefreshListener(this);
        verticalRv.addOnScrollListener(new PauseRvScrollListListener());
        FrameLayout fl_status = (FrameLayout) findViewById(R.id.fl_status);
        NonFullStatusControl nonFullStatusControl = new NonFullStatusControl(pageControl, fl_status, verticalRv);
        fl_status.addView(nonFullStatusControl.getRootView());
        pageControl.setStatusPage(nonFullStatusControl);
        // The spinner is on before the first load, so taps are ignored until the presenter calls
        // stopRefreshing.
        swipeRefreshLayout.setRefreshing(true);
        initData();
    }

    public void initData() {
        presenter = new ContactPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void showOrganization(List<Map<String, String>> aouList, List<Map<String, String>> vaouList) {
        refreshParentOUAdapter(aouList);
        // The first call builds the adapter from vaouList. On later calls vaouList is not passed
        // on: the existing adapter is re-attached if the recent list replaced it, then notified
        // and scrolled back to the top.
        if (ouAndUserAdapter == null) {
            ouAndUserAdapter = refreshVerticalAdapter(vaouList);
        } else {
            if (verticalRv.getAdapter() != ouAndUserAdapter) {
                verticalRv.setAdapter(ouAndUserAdapter);
            }
            ouAndUserAdapter.notifyDataSetChanged();
            verticalRv.scrollToPosition(0);
        }
    }

    @Override
    public void showRecentContact(List<Map<String, String>> uList) {
        // The ancestor row and its divider stay hidden while recent contacts fill the list.
        orientationRv.setVisibility(View.GONE);
        seqLine.setVisibility(View.GONE);
        if (recentUserAdapter == null) {
            recentUserAdapter = refreshVerticalAdapter(uList);
            recentUserAdapter.setItemLongClickListener(new RvItemClick.OnRvItemLongClickListener() {
                @Override
                public void onItemLongClick(RecyclerView.Adapter adapter, View view, int position) {
                    // Long presses that arrive after the activity starts finishing never reach the
                    // presenter.
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    presenter.longClickRecentContact(position);
                }
            });
        } else {
            if (verticalRv.getAdapter() != recentUserAdapter) {
                verticalRv.setAdapter(recentUserAdapter);
            }
            recentUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Every tap is ignored while a load is in flight, so one navigation cannot be stacked on
        // another.
        if (swipeRefreshLayout.isRefreshing()) {
            return;
        }
        // Taps on the ancestor row move to that unit. Taps in the vertical list, from either
        // adapter, open a user's details or move into the tapped unit.
        if (adapter == parentOUAdapter) {
            Map<String, String> itemMap = parentOUAdapter.getItem(position);
            if (itemMap != null) {
                // The spinner is set before the presenter is asked, which blocks further taps
                // until stopRefreshing.
                swipeRefreshLayout.setRefreshing(true);
                presenter.locate2OU(itemMap);
            }
        } else {
            Map<String, String> data = ((OuAndUserAdapter) adapter).getItem(position);
            // view type 1 is a user item
            if (adapter.getItemViewType(position) == 1) {
                ContactDetailActivity.go(getContext(), data.get("userguid"));
            } else if (data != null) {
                swipeRefreshLayout.setRefreshing(true);
                presenter.locate2OU(data);
            }
        }
    }

    @Override
    public void stopRefreshing() {
        // The field is null after onDestroy, so a late presenter callback does nothing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent messageEvent) {
        // Only the first 4098 message reloads everything; later ones fall through to the
        // RecentUpdate check, which refreshes only the recent list.
        if (isFirst && 4098 == messageEvent.type) {
            presenter.updateData();
            isFirst = false;
        } else if (ContactDetailPresenter.RecentUpdate == messageEvent.type) {
            presenter.updateRecent();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering to, and holding on to, the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        if (ouAndUserAdapter != null) {
            ouAndUserAdapter = null;
        }
        if (parentOUAdapter != null) {
            parentOUAdapter = null;
        }
        if (recentUserAdapter != null) {
            recentUserAdapter = null;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }
        presenter.onDestroy();
    }

    @Override
    public void refreshParentOUAdapter(List<Map<String, String>> aouList) {
        // A null or empty path hides the row and its divider and leaves the adapter untouched.
        if (aouList != null && !aouList.isEmpty()) {
            orientationRv.setVisibility(View.VISIBLE);
            seqLine.setVisibility(View.VISIBLE);
        } else {
            orientationRv.setVisibility(View.GONE);
            seqLine.setVisibility(View.GONE);
            return;
        }
        if (parentOUAdapter == null) {
            parentOUAdapter = new ParentOuAdapter(getContext().getApplicationContext(), aouList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            parentOUAdapter.setItemclickListener(this);
            orientationRv.setLayoutManager(linearLayoutManager);
            orientationRv.setAdapter(parentOUAdapter);
        } else {
            parentOUAdapter.notifyDataSetChanged();
            // Later loads notify the adapter and scroll to its last item, the deepest unit; with
            // three items the row scrolls to position 2.
            orientationRv.smoothScrollToPosition(parentOUAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads everything, and the spinner stays on until the presenter calls
        // stopRefreshing.
        presenter.updateData();
    }

    private OuAndUserAdapter refreshVerticalAdapter(List<Map<String, String>> vaouList) {
        // Each call makes a new adapter and a new vertical layout manager and attaches both to
        // verticalRv, replacing whichever adapter was there.
        OuAndUserAdapter ouAndUserAdapter = new OuAndUserAdapter(getContext().getApplicationContext(), vaouList);
        ouAndUserAdapter.setItemClickListener(this);
        verticalRv.setLayoutManager(new LinearLayoutManager(getContext()));
        verticalRv.setAdapter(ouAndUserAdapter);
        return ouAndUserAdapter;
    }


}
