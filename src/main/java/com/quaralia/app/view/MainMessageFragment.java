/*
 * Shows the message tab as two lists, one of centre messages and one of IM conversations, filled
 * by a presenter that pushes list data back through refreshCenterMsg and refreshIMMsg.
 * onActivityCreated sets the layout, registers on the EventBus, wires the views and only then
 * creates and starts the presenter. Clicks and long clicks from both adapters arrive at one
 * listener pair, which tells the lists apart by adapter identity and forwards the position to the
 * presenter. Pull-to-refresh, resume, bus events and activity results also feed into the presenter
 * or open other pages through OpenModuleUtil.
 */
package com.quaralia.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quaralia.app.R;
import com.quaralia.app.adapter.MessageAdapter;
import com.quaralia.app.impl.IMain;
import com.quaralia.app.impl.IMainMessage;
import com.quaralia.app.presenter.MainMessagePresenter;
import com.quaralia.app.util.Constants;
import com.quaralia.app.util.OpenModuleUtil;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.baseactivity.control.FrmSearchBar;
import com.quaralia.ui.component.scan.ScanCaptureActivity;
import com.quaralia.ui.widget.recyclerview.PauseRvScrollListListener;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMessageFragment extends FrmBaseFragment implements IMainMessage.IView, IMainMessage.IView.TipsView,
        RvItemClick.OnRvItemClickListener, RvItemClick.OnRvItemLongClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * line, rvModule, rvIM and swipeRefreshLayout are assigned by MainMessageFragment_ViewBinding,
     * not in this class; line is the divider toggled by showDivide and hideDivide.
     */
    View line;
    RecyclerView rvModule;
    RecyclerView rvIM;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Both adapters stay null until the first non-null list arrives. Later refreshes ignore their
     * list argument and only call notifyDataSetChanged, so changes show only if they are made to
     * the list instances first handed in.
     */
    private MessageAdapter msgAdapter, imAdapter;
    private IMainMessage.IPresenter presenter;
    private FrmSearchBar searchBar;
    private OpenModuleUtil openModuleUtil;

    /**
     * Sets an empty arguments bundle so getArguments() is non-null for this fragment.
     */
    public static MainMessageFragment newInstance() {
        MainMessageFragment mainMessageFragment = new MainMessageFragment();
        mainMessageFragment.setArguments(new Bundle());
        return mainMessageFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.wpl_message_fragment);
        // Paired with the unregister in onDestroyView, so events are delivered only while the view
        // exists.
        EventBus.getDefault().register(this);
        initView();
        // The presenter is created after initView, so view callbacks it makes find the search bar
        // and list settings already in place.
        presenter = new MainMessagePresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        pageControl.getNbBar().hideNbBack();
        searchBar = new FrmSearchBar(pageControl);
        searchBar.showSearch();
        searchBar.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty SearchPageUrl config opens the native SearchActivity, passing
                // whether the tapped view was the clear icon. Any other value is opened as an H5
                // page.
                String url = FrmDbUtil.getConfigValue(Constants.SearchPageUrl);
                if (TextUtils.isEmpty(url)) {
                    SearchActivity.go(getActivity(), v == searchBar.ivClear);
                } else {
                    // Created lazily and shared with the scan-result branch of onActivityResult;
                    // onDestroy releases it.
                    if (openModuleUtil == null) {
                        openModuleUtil = new OpenModuleUtil(pageControl);
                    }
                    openModuleUtil.openH5Detail(url, true);
                }
            }
        });

        setTitle(getString(R.string.tab_message));
        swipeRefreshLayout.setOnRefreshListener(this);
        rvModule.setHasFixedSize(true);
        rvModule.setNestedScrollingEnabled(false);
        rvIM.setHasFixedSize(true);
        rvIM.setNestedScrollingEnabled(false);
        rvModule.addOnScrollListener(new PauseRvScrollListListener());
        rvIM.addOnScrollListener(new PauseRvScrollListListener());
    }

    @Override
    public void refreshCenterMsg(List<Map<String, Object>> list) {
        // Loading and pull-to-refresh indicators stop before the list is checked, so they stop
        // even when a null list leaves the adapter unbuilt.
        hideLoading();
        stopSwipeRefresh();
        if (msgAdapter == null) {
            initMsgAdapter(list);
        } else {
            msgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshIMMsg(List<Map<String, Object>> list) {
        hideLoading();
        stopSwipeRefresh();
        if (imAdapter == null) {
            initIMAdapter(list);
        } else {
            imAdapter.notifyDataSetChanged();
        }
        // Every IM list refresh asks the presenter for head photos. updateIMHeadPhoto below only
        // redraws the IM list and does nothing while imAdapter is null.
        presenter.updateHeadPhoto(false);
    }

    @Override
    public void updateIMHeadPhoto() {
        if (imAdapter != null) {
            imAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // Taps are ignored while the host activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        // Both adapters share this listener, so a reference comparison picks the presenter method.
        // A tap from any other adapter is dropped.
        if (adapter == msgAdapter) {
            presenter.onMsgItemClick(position);
        } else if (adapter == imAdapter) {
            presenter.onIMItemClick(position);
        }
    }

    @Override
    public void onItemLongClick(RecyclerView.Adapter adapter, View view, int position) {
        if (getActivity().isFinishing()) {
            return;
        }
        if (adapter == msgAdapter) {
            presenter.onMsgItemLongClick(position);
        } else if (adapter == imAdapter) {
            presenter.onIMItemLongClick(position);
        }
    }

    @Override
    public void onNbRight(View v, int retcode) {
        super.onNbRight(v, retcode);

        // The right navigation-bar button runs the base handling first and then opens the
        // presenter's pop-up menu.
        presenter.showPopMenu();
    }

    @Override
    public void refreshTip(Object msgObj) {
        // Tips are ignored until the presenter exists, and are forwarded only when the host
        // activity implements IMain.IView. This fragment is passed along with the tip object.
        if (presenter != null && getActivity() instanceof IMain.IView) {
            ((IMain.IView) getActivity()).setTips(this, msgObj);
        }
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    @Override
    public void showDivide() {
        line.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideDivide() {
        line.setVisibility(View.GONE);
    }

    @Override
    public void stopSwipeRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent eventObj) {
        // An event of type 4097 turns off dark status bar icons only when its "fragment" entry is
        // this instance; one aimed at another fragment, or with no data, is ignored. Every other
        // type goes to the presenter.
        if (4097 == eventObj.type) {
            if (eventObj.data != null) {
                if (eventObj.data.get("fragment") == this) {
                    pageControl.setStatusBarFontIconDark(false);
                }
            }
        } else {
            presenter.dealReceivedMessage(eventObj);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK passes the "resultData" extra as usersjson to the plugin
        // route qim.provider.openNewPage with method goCreaterRoom. Success does nothing here, and
        // failure shows a toast.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String resultData = data.getStringExtra("resultData");
            Map<String, String> params = new HashMap<>();
            params.put("method", "goCreaterRoom");//新建讨论组方法名
            params.put("usersjson", resultData);
            PluginRouter.getInstance().route(getContext(), "qim.provider.openNewPage", params, new SimpleCallBack<JsonObject>() {
                @Override
                public void onResponse(JsonObject jsonObject) {

                }

                @Override
                public void onFailure(int errorCode, String errorMessage, JsonObject extra) {
                    toast(getString(R.string.org_im_create_fail));
                }
            });
        } else if (requestCode == ScanCaptureActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A successful scan's text goes to the same lazily created OpenModuleUtil used by the
            // search bar.
            String scanResult = data.getStringExtra(ScanCaptureActivity.SCAN_RESULT);
            if (openModuleUtil == null) {
                openModuleUtil = new OpenModuleUtil(pageControl);
            }
            openModuleUtil.dealScanResult(scanResult);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The IM list is reloaded on every resume, but only while a user is logged in.
        if (CommonInfo.getInstance().isLogin()) {
            presenter.updateIMMsg();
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
        // Helpers, adapters and pageControl are dropped. presenter.onDestroy runs last, and the
        // presenter reference itself is kept.
        searchBar = null;
        if (openModuleUtil != null) {
            openModuleUtil.onDestroy();
            openModuleUtil = null;
        }
        if (imAdapter != null) {
            imAdapter = null;
        }
        if (msgAdapter != null) {
            msgAdapter = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * A null list leaves msgAdapter null, so the next refreshCenterMsg tries construction again.
     * The adapter receives the application context.
     */
    private void initMsgAdapter(List<Map<String, Object>> list) {
        if (list != null) {
            rvModule.setLayoutManager(new LinearLayoutManager(getContext()));
            msgAdapter = new MessageAdapter(getContext().getApplicationContext(), list);
            msgAdapter.setItemclickListener(this);
            msgAdapter.setItemLongclickListener(this);
            rvModule.setAdapter(msgAdapter);
        }

    }

    private void initIMAdapter(List<Map<String, Object>> list) {
        if (list != null) {
            // rvIM becomes visible only once a non-null IM list arrives.
            rvIM.setVisibility(View.VISIBLE);
            rvIM.setLayoutManager(new LinearLayoutManager(getContext()));
            imAdapter = new MessageAdapter(getContext().getApplicationContext(), list);
            imAdapter.setItemclickListener(this);
            imAdapter.setItemLongclickListener(this);
            rvIM.setAdapter(imAdapter);
            rvIM.setVisibility(View.VISIBLE);
        }
    }
}
