/*
 * Shows two tabs of groups in one expandable list, with pull-to-refresh and a create button that
 * only tab 0 shows. onActivityCreated sets the layout, wires the listeners and starts a
 * GroupPresenter. The presenter loads the data and calls back showMyGroup, showPublicGroup,
 * changeTabAnim and stopRefreshing. Taps, long presses and tab switches are passed on to the
 * presenter, but are ignored while a refresh runs. Each tab keeps its own adapter, which is
 * created on first display and swapped back into the list whenever that tab is shown again.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaralia.app.R;
import com.quaralia.app.adapter.GroupExpandableAdapter;
import com.quaralia.app.impl.IGroup;
import com.quaralia.app.presenter.GroupPresenter;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.baseactivity.control.NonFullStatusControl;
import com.quaralia.ui.widget.DrawableText;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.List;
import java.util.Map;

public class GroupFragment extends FrmBaseFragment implements IGroup.IView, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnChildClickListener,
        AdapterView.OnItemLongClickListener, AbsListView.OnScrollListener {

    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_slide)
    View viewSlide;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.ll_create)
    View llCreate;
    @BindView(R.id.tv_create)
    DrawableText tvCreate;
    private IGroup.IPresenter presenter;

    private GroupExpandableAdapter myAdapter;
    private GroupExpandableAdapter publicAdapter;

    /**
     * Distance the tab indicator moves per tab: half the screen width, so each of the two tabs
     * gets one slot.
     */
    private int slideX;

    public static GroupFragment newInstance() {

        Bundle args = new Bundle();
        args.putInt("pageStyle", -1);
        GroupFragment fragment = new GroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView looks up views in this layout, so the layout must be set first.
        setLayout(R.layout.wpl_group_fragment);

        pageControl.setStatusBarFontIconDark(false);
        initView();
        // The spinner shows during the first load until the presenter calls stopRefreshing.
        swipeRefreshLayout.setRefreshing(true);

        presenter = new GroupPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        slideX = DeviceUtil.getPhoneWidth(getContext()) / 2;
        // The tags hold the tab index that onClick hands to the presenter.
        tvMy.setTag(0);
        tvPublic.setTag(1);

        tvCreate.setClickAnimation(true);
        elv.setOnChildClickListener(this);
        elv.setOnScrollListener(this);
        tvMy.setOnClickListener(this);
        tvPublic.setOnClickListener(this);
        tvCreate.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        FrameLayout flStatus = (FrameLayout) findViewById(R.id.fl_status);
        // The status control sits over the list inside fl_status and is registered as the page's
        // status page.
        NonFullStatusControl nonFullStatusControl = new NonFullStatusControl(pageControl, flStatus, elv);
        flStatus.addView(nonFullStatusControl.getRootView());
        pageControl.setStatusPage(nonFullStatusControl);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored during a refresh, so no tab switch or group creation starts while a
        // load runs.
        if (swipeRefreshLayout.isRefreshing()) {
            return;
        }
        if (v == tvCreate) {
            presenter.createGroup();
        }

        else if (v.getTag() instanceof Integer) {
            int index = (Integer) v.getTag();
            // Tab 1 data is requested only on its first opening, while no adapter exists yet;
            // later switches reuse the loaded data.
            boolean requestData = index == 1 && publicAdapter == null;
            if (requestData) {
                swipeRefreshLayout.setRefreshing(true);
            }
            // The create row is shown only on tab 0.
            llCreate.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            presenter.changeTab(index, requestData);
        }

    }

    @Override
    public void onRefresh() {
        presenter.updateData();
    }

    @Override
    public void showMyGroup(List<Map<String, String>> groupMapList, List<List<Map<String, String>>> childMapList) {
        // Long press is turned on for this tab, and showPublicGroup turns it off again.
        elv.setOnItemLongClickListener(this);
        if (myAdapter == null) {
            // The adapter keeps the lists it is given here; later calls ignore their arguments and
            // only refresh, so new data appears only if it is in these same lists.
            myAdapter = new GroupExpandableAdapter(getContext(), groupMapList, childMapList, false);
            elv.setAdapter(myAdapter);
        }
        else {
            // Coming back from the other tab reattaches this adapter before refreshing it.
            if (elv.getAdapter() != myAdapter) {
                elv.setAdapter(myAdapter);
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPublicGroup(List<Map<String, String>> groupMapList, List<List<Map<String, String>>> childMapList) {
        elv.setOnItemLongClickListener(null);
        if (publicAdapter == null) {
            publicAdapter = new GroupExpandableAdapter(getContext(), groupMapList, childMapList, true);
            elv.setAdapter(publicAdapter);
        }
        else {
            if (elv.getAdapter() != publicAdapter) {
                elv.setAdapter(publicAdapter);
            }
            publicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeTabAnim(int curPosition, int nextPosition) {
        if (curPosition == nextPosition) return;

        // Moves the indicator by slideX per tab step: from 0 to 1 on a 1080-pixel-wide screen it
        // slides 540 pixels right, and going back moves it by -540. Both tabs stay disabled during
        // the 100 ms slide, so a second tap cannot start an overlapping move.
        ViewPropertyAnimator.animate(viewSlide).setDuration(100).translationXBy(slideX * (nextPosition - curPosition))
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        tvMy.setEnabled(false);
                        tvPublic.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        tvMy.setEnabled(true);
                        tvPublic.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        tvMy.setEnabled(true);
                        tvPublic.setEnabled(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        // Both tabs turn grey, then the target tab turns blue.
        int greyColor = getResources().getColor(R.color.text_grey);
        int blueColor = getResources().getColor(R.color.text_blue);
        tvMy.setTextColor(greyColor);
        tvPublic.setTextColor(greyColor);
        switch (nextPosition) {
            case 0:
                // Refresh is turned back on here for either tab, since onScroll may have turned it
                // off.
                swipeRefreshLayout.setEnabled(true);
                tvMy.setTextColor(blueColor);
                break;
            case 1:
                swipeRefreshLayout.setEnabled(true);
                tvPublic.setTextColor(blueColor);
                break;
        }
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Child taps during a refresh are dropped; returning false leaves the default handling to
        // the list.
        if (swipeRefreshLayout.isRefreshing()) {
            return false;
        }
        presenter.clickItem(groupPosition, childPosition);
        return false;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (swipeRefreshLayout.isRefreshing()) {
            return true;
        }
        // position is not used. The group and child indexes come from the tag1 and tag2 tags on
        // the pressed row, so every long-pressable row needs both tags set.
        int groupPosition = (int) view.getTag(R.id.tag1);
        int childPosition = (int) view.getTag(R.id.tag2);
        presenter.longClickItem(groupPosition, childPosition);
        // Returning true consumes the long press, even when nothing is done during a refresh.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reach the presenter, together with the original request code.
        if (resultCode == Activity.RESULT_OK) {
            presenter.intentResult(requestCode, data);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 仅在列表滑到顶部时允许下拉刷新
        View c = view.getChildAt(firstVisibleItem);
        // When the first item is at index 0, its row is checked. Refresh is allowed if that row's
        // top is flush with the list, or if no row view is found.
        if (firstVisibleItem == 0 && (c == null || c.getTop() == 0)) {
            swipeRefreshLayout.setEnabled(true);
        }
        else {
            swipeRefreshLayout.setEnabled(false);
        }
    }
}
