/*
 * Shows everything currently selected in ChooseUtil in four sections: org units, chat groups,
 * rooms and users. Each section has its own RecyclerView, and each adapter is given the matching
 * ChooseUtil list. An ItemTouchHelper over the user list gives touch gestures access to
 * selectedUserList itself. resetView shows or hides each section according to its list size. The
 * right navigation button, after a confirm dialog, empties all four lists and refreshes every
 * section.
 */
package com.quaralia.app.widget.chooseperson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.quaralia.ui.widget.recyclerview.PauseRvScrollListListener;

public class ChooseOrderActivity extends FrmBaseActivity {

    RecyclerView ouRv;

    LinearLayout llGroup;

    RecyclerView groupRv;

    LinearLayout llRoom;

    RecyclerView roomRv;

    LinearLayout ouLl;

    RecyclerView selectRv;

    TextView tvRemind;

    View remindLine;

    private ChooserPersonOrderAdapter adapter;
    private ChooseOrderOuAdapter ouAdapter;
    private ChooserOrderChatGroupAdapter groupAdapter;
    private ChooserOrderChatGroupAdapter roomAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_choose_order_activity);
        pageControl.setStatusBarFontIconDark(false);
        setTitle(getString(R.string.choose_person_checked));
        // initLocalData must run first, because initView attaches the adapters it creates.
        // Reversing the order would give every list a null adapter.
        initLocalData();
        initView();
    }

    private void initView() {
        // Index 0 is the only right navigation item made visible, and it becomes the clear button.
        getNbViewHolder().nbRightTvs[0].setText(getString(R.string.clear));
        getNbViewHolder().nbRightTvs[0].setVisibility(View.VISIBLE);

        // This layout manager refuses vertical scrolling, so the list never scrolls on its own.
        // The same override is repeated for the group, room and user lists.
        ouRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ouRv.setAdapter(ouAdapter);

        groupRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        groupRv.setAdapter(groupAdapter);

        roomRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        roomRv.setAdapter(roomAdapter);

        selectRv.addOnScrollListener(new PauseRvScrollListListener());
        selectRv.setHasFixedSize(true);
        // Nested scrolling is turned off as well, so the user list does not take part in a
        // scrolling parent's nested scroll.
        selectRv.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        selectRv.setLayoutManager(linearLayoutManager);
        selectRv.setAdapter(adapter);
        // The touch callback receives ChooseUtil's selectedUserList and the adapter that displays
        // it, so gestures act on the shared selection itself.
        new ItemTouchHelper(new ChooseMovement(ChooseUtil.getInstance().selectedUserList, adapter)).attachToRecyclerView(selectRv);
        resetView();
        pageControl.showWaterMark();
    }

    private void initLocalData() {
        // The person adapter and both chat-group adapters get ChooseUtil's lists directly. The
        // org-unit adapter takes only the context.
        adapter = new ChooserPersonOrderAdapter(this, ChooseUtil.getInstance().selectedUserList);
        ouAdapter = new ChooseOrderOuAdapter(this);
        groupAdapter = new ChooserOrderChatGroupAdapter(this, ChooseUtil.getInstance().selectedGroupList);
        roomAdapter = new ChooserOrderChatGroupAdapter(this, ChooseUtil.getInstance().selectedRoomList);
    }

    public void resetView() {
        // Each section is shown only while its ChooseUtil list has entries.
        if (ChooseUtil.getInstance().selectedOuList.size() <= 0) {
            ouLl.setVisibility(View.GONE);
        } else {
            ouLl.setVisibility(View.VISIBLE);
        }
        if (ChooseUtil.getInstance().selectedGroupList.size() <= 0) {
            llGroup.setVisibility(View.GONE);
        } else {
            llGroup.setVisibility(View.VISIBLE);
        }
        if (ChooseUtil.getInstance().selectedRoomList.size() <= 0) {
            llRoom.setVisibility(View.GONE);
        } else {
            llRoom.setVisibility(View.VISIBLE);
        }
        if (ChooseUtil.getInstance().selectedUserList.size() <= 0) {
            tvRemind.setVisibility(View.GONE);
            remindLine.setVisibility(View.GONE);
        } else {
            tvRemind.setVisibility(View.VISIBLE);
            remindLine.setVisibility(View.VISIBLE);
        }
        // This check runs after the per-section ones. When all four lists are empty, it also hides
        // the reminder and shows the empty-selection status page.
        if (ChooseUtil.getInstance().selectedOuList.size() <= 0 && ChooseUtil.getInstance().selectedUserList.size() <= 0 && ChooseUtil.getInstance().selectedGroupList.size() <= 0 && ChooseUtil.getInstance().selectedRoomList.size() <= 0) {
            tvRemind.setVisibility(View.GONE);
            remindLine.setVisibility(View.GONE);
            pageControl.getStatusPage().showStatus(R.mipmap.img_person_none_bg, pageControl.getContext().getString(R.string.choose_person_empty));
        }
    }

    @Override
    public void onNbRight(View item, int rightIndex) {
        // rightIndex is not checked, so any right navigation item opens the clear dialog.
        super.onNbRight(item, rightIndex);
        DialogUtil.showConfirmDialog(this, getString(R.string.confirm), getString(R.string.choose_person_confrim_clear), true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChooseUtil.getInstance().selectedOuList.clear();
                // Users are removed through clearUserList, while the other three lists are cleared
                // directly.
                ChooseUtil.getInstance().clearUserList();
                ChooseUtil.getInstance().selectedGroupList.clear();
                ChooseUtil.getInstance().selectedRoomList.clear();
                resetView();
                // All four adapters are notified because each shows one of the lists just cleared.
                adapter.notifyDataSetChanged();
                ouAdapter.notifyDataSetChanged();
                groupAdapter.notifyDataSetChanged();
                roomAdapter.notifyDataSetChanged();
            }
        }, null);
    }

    public static void go(Context context) {
        // This is a plain start, not for a result, so no result is passed back through it.
        context.startActivity(new Intent(context, ChooseOrderActivity.class));
    }
}
