/*
 * Lets the user browse the organization tree and pick units and people. The model's parent-unit
 * list works as a stack shown as a horizontal breadcrumb, and its last entry is the unit whose
 * child units and users fill the vertical list. Tapping a unit row pushes it, while tapping a
 * breadcrumb item or pressing back pops entries; each change goes through changeDept to refresh
 * both lists. Selections live in the ChooseUtil singleton, which the bottom bar and the search
 * screen share, and an OK result from search also finishes this screen with RESULT_OK.
 */
package com.quaralia.app.widget.chooseperson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.quaralia.app.R;
import com.quaralia.app.adapter.ParentOuAdapter;
import com.quaralia.app.model.ContactModel;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.baseactivity.control.NonFullStatusControl;
import com.quaralia.ui.widget.recyclerview.PauseRvScrollListListener;
import com.quaralia.ui.widget.recyclerview.RvItemClick;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织结构选择
 */
public class ChooseOrganizationActivity extends FrmBaseActivity implements
        ChoosePersonAdapter.CheckBoxChangeListener, ChooseBottomActionBar.ISelectAll {

    RecyclerView orientationRv;
    RecyclerView verticalRv;

    private ChoosePersonAdapter ouAndUserAdapter;
    private ChooseBottomActionBar bottomActionBar;
    private ContactModel model;
    private ParentOuAdapter parentOUAdapter;
    /**
     * Set by initData and cleared at the end of the first onResume, so the select-all recheck only
     * runs on later resumes, such as on return from search.
     */
    private boolean isfirst;
    /**
     * True when the launcher passed "1" as isMyOU; the breadcrumb then starts at the signed-in
     * user's own unit instead of the top level.
     */
    private boolean isMyOU = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_choose_organization_activity);
        pageControl.setStatusBarFontIconDark(false);
        setTitle(getString(R.string.choose_person_title));
        // initView must run before initData, because initData and its callbacks use the recycler
        // views, bottom bar and status page that initView sets up.
        initView();
        initData();
    }

    public void initView() {
        // The right nav icon opens search; see onNbRight.
        getNbViewHolder().nbRightIvs[0].setImageResource(R.mipmap.img_search_nav_btn);
        getNbViewHolder().nbRightIvs[0].setVisibility(View.VISIBLE);

        bottomActionBar = new ChooseBottomActionBar(pageControl, findViewById(R.id.bottom_action_bar), this);
        bottomActionBar.resetBottomActionBar();
        // With checkboxes hidden, a tap picks one row and confirms at once (see onCheckedChanged),
        // so the select-all bar is not shown.
        if (ChooseUtil.getInstance().isHideCheckBox) {
            bottomActionBar.rootView.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        orientationRv.setLayoutManager(linearLayoutManager);
        verticalRv.setLayoutManager(new LinearLayoutManager(this));
        verticalRv.addOnScrollListener(new PauseRvScrollListListener());

        FrameLayout flstatus = (FrameLayout) findViewById(R.id.fl_status);
        // The status page overlays verticalRv and shows the empty-list message set in
        // updateOuAndUserAdapter.
        NonFullStatusControl nonFullStatusControl = new NonFullStatusControl(pageControl, flstatus, verticalRv);
        flstatus.addView(nonFullStatusControl.getRootView());
        pageControl.setStatusPage(nonFullStatusControl);

        pageControl.showWaterMark();
    }

    public void initData() {
        isfirst = true;
        model = new ContactModel(getContext());
        String ouguid = "";
        //判断是否来源于“我的单位”
        isMyOU = TextUtils.equals("1", getIntent().getStringExtra("isMyOU"));
        // In my-unit mode the user's unit is pushed as the breadcrumb root before any adapter
        // exists, so updateOUAdapter does not add its own root.
        if (isMyOU) {
            ouguid = CommonInfo.getInstance().getUserInfo().optString("ouguid");
            Map<String, String> map = new HashMap<>();
            map.put("ouguid", ouguid);
            map.put("ouname", CommonInfo.getInstance().getUserInfo().optString("ouname"));
            model.getParentOUList().add(map);
        }

        if (!isMyOU) {
            final String finalOuguid = ouguid;
            // Otherwise the parent chain is fetched after 200 ms with an empty ouguid; on success
            // and on failure alike the breadcrumb is built from whatever the model then holds,
            // with a top-level root added if it is empty.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    model.requestParentOUList(finalOuguid, new SimpleCallBack() {

                        @Override
                        public void onResponse(Object o) {
                            updateOUAdapter();
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                            toast(errorMsg);
                            updateOUAdapter();
                        }
                    });
                }
            }, 200);
        } else {
            updateOUAdapter();
        }
        // Runs at once without waiting for the parent request, so outside my-unit mode the rows
        // may be requested while the breadcrumb is still empty.
        updateList();
    }

    @Override
    public void onBackPressed() {
        // With one breadcrumb entry or none left, back leaves the screen.
        if (model.getParentOUList().size() <= 1) {
            super.onBackPressed();
        } else {
            // When the entry under the top has an empty ouname, it is dropped together with the
            // top; for example [A, B with ouname "", C] becomes [A].
            if (TextUtils.equals(model.getParentOUList().get(model.getParentOUList().size() - 2).get("ouname"), "")) {
                model.getParentOUList().remove(model.getParentOUList().size() - 1);
            }
            model.getParentOUList().remove(model.getParentOUList().size() - 1);
            changeDept();
        }
    }

    @Override
    public void onClickSelectAll(boolean b) {
        if (b) {
            // Adds or removes every row of the current unit in the shared selection, then redraws
            // the rows and the selected count.
            ChooseUtil.getInstance().addOusAndUsers(model.getOUAndUserList());
        } else {
            ChooseUtil.getInstance().deleteOusAndUsers(model.getOUAndUserList());
        }
        ouAndUserAdapter.notifyDataSetChanged();
        bottomActionBar.resetSelectCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one onNbRight uses for search, so an OK from search ends this
        // screen as well, returning its own launch intent.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * 更新单位的上级显示
     */
    private void updateOUAdapter() {
        // The adapter is built once; later calls only redraw it after the parent list has changed.
        if (parentOUAdapter == null) {
            // An empty parent list gets a root entry: the user's own unit in my-unit mode,
            // otherwise an entry with an empty ouguid and the top-level label.
            if (model.getParentOUList().isEmpty()) {
                Map<String, String> map = new HashMap<>();
                if (isMyOU) {
                    map.put("ouguid", CommonInfo.getInstance().getUserInfo().optString("ouguid"));
                    map.put("ouname", CommonInfo.getInstance().getUserInfo().optString("ouname"));
                } else {
                    map.put("ouguid", "");
                    map.put("ouname", getString(R.string.org_topou));
                }
                model.getParentOUList().add(map);
            }
            parentOUAdapter = new ParentOuAdapter(getContext(), model.getParentOUList());
            parentOUAdapter.setItemclickListener(new RvItemClick.OnRvItemClickListener() {

                @Override
                public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {
                    List<Map<String, String>> parentOUList = model.getParentOUList();
                    // Keeps entries 0 to position; for example, with 4 entries and position 1, two
                    // are removed, leaving 2.
                    int removeCount = parentOUList.size() - position - 1;
                    for (int i = 0; i < removeCount; i++) {
                        parentOUList.remove(parentOUList.size() - 1);
                    }
                    changeDept();
                }
            });
            orientationRv.setAdapter(parentOUAdapter);
        } else {
            parentOUAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新单位列表和人员列表
     */
    private void updateOuAndUserAdapter() {
        if (ouAndUserAdapter == null) {
            ouAndUserAdapter = new ChoosePersonAdapter(this, model.getOUAndUserList());
            ouAndUserAdapter.setItemclickListener(new RvItemClick.OnRvItemClickListener() {

                @Override
                public void onItemClick(RecyclerView.Adapter adapter, View v, int position) {
                    // Rows without a userguid are units; tapping one pushes that row onto the
                    // breadcrumb and opens it, while tapping a user does nothing here.
                    if (!model.getOUAndUserList().get(position).containsKey("userguid")) {
                        model.getParentOUList().add(model.getOUAndUserList().get(position));
                        changeDept();
                    }
                }
            });
            ouAndUserAdapter.setChangeListener(this);
            verticalRv.setAdapter(ouAndUserAdapter);
        } else {
            ouAndUserAdapter.notifyDataSetChanged();
        }

        // Runs after both success and failure, so an empty or failed load shows the empty-status
        // page.
        if (model.getOUAndUserList().isEmpty()) {
            pageControl.getStatusPage().showStatus(R.mipmap.img_person_none_bg, getContext().getString(R.string.org_user_empty));
        } else {
            pageControl.getStatusPage().hideStatus();
        }
    }

    /**
     * 改变部门后的更新列表
     */
    private void changeDept() {
        // Creates parentOUAdapter if the parent request has not returned yet.
        updateOUAdapter();
        // Scrolls the breadcrumb to its last entry, the unit now opened.
        orientationRv.smoothScrollToPosition(parentOUAdapter.getItemCount() - 1);
        // Select-all is cleared because it referred to the previous unit's rows.
        bottomActionBar.cbAll.setChecked(false);

        updateList();
    }

    /**
     * 更新单位和人员的集合
     */
    private void updateList() {
        showLoading();
        if (ouAndUserAdapter != null) {
            // Old rows are cleared before the request so the previous unit's contents are not
            // shown or selected while loading.
            model.getOUAndUserList().clear();
            ouAndUserAdapter.notifyDataSetChanged();
        }
        Map<String, String> parentOU = null;
        // The last breadcrumb entry is the unit whose children are requested; it stays null while
        // the breadcrumb is empty.
        if (model.getParentOUList() != null && !model.getParentOUList().isEmpty()) {
            parentOU = model.getParentOUList().get(model.getParentOUList().size() - 1);
        }

        model.requestOUAndUserList(1, parentOU, new SimpleCallBack<JsonObject>() {

            @Override
            public void onResponse(JsonObject jsonObject) {
                hideLoading();
                updateOuAndUserAdapter();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                hideLoading();
                toast(errorMsg);
                updateOuAndUserAdapter();
            }
        });
    }

    /**
     * 单击checkBox
     */
    @Override
    public void onCheckedChanged(int position, boolean isChecked, int count) {
        // The bottom bar applies the selection change for this row; when checkboxes are hidden,
        // the pick is confirmed immediately.
        bottomActionBar.selectPersonOrOu(model.getOUAndUserList().get(position), isChecked, ouAndUserAdapter);
        if (ChooseUtil.getInstance().isHideCheckBox) {
            bottomActionBar.onClick(bottomActionBar.tvConfirm);
        }
    }

    @Override
    public void onNbRight(View rightView, int index) {
        super.onNbRight(rightView, index);
        // Opens search with request code 0, which onActivityResult handles.
        ChoosePersonSearchActivity.goActivity(this, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isfirst) {
            // Select-all is checked when the current list has rows and every one of them is
            // selected, a user by its ids and a unit by its ouguid.
            boolean allSelected = !model.getOUAndUserList().isEmpty();
            for (Map<String, String> row : model.getOUAndUserList()) {
                allSelected &= row.containsKey("userguid") ? ChooseUtil.getInstance().userIsSelected(row) : ChooseUtil.getInstance().ouIsSelected(row.get("ouguid"));
            }
            if (allSelected) {
                bottomActionBar.isCheckboxAll(true);
            } else {
                bottomActionBar.isCheckboxAll(false);
            }
            // Rows are redrawn because selections may have changed on another screen.
            if (ouAndUserAdapter != null) {
                ouAndUserAdapter.notifyDataSetChanged();
            }
        }
        isfirst = false;
    }

    /**
     * An isMyOU of "1" opens at the user's own unit, and any other value opens at the top level;
     * the result returns to the caller under requestCode.
     */
    public static void go(Activity activity, String isMyOU, int requestCode) {
        Intent intent = new Intent(activity, ChooseOrganizationActivity.class);
        intent.putExtra("isMyOU", isMyOU);
        activity.startActivityForResult(intent, requestCode);
    }
}
