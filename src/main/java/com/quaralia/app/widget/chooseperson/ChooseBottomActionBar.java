/*
 * Controls the bottom bar of a picker page: a select-all checkbox row, an edit row and a confirm
 * button. Selection state lives in ChooseUtil.getInstance(); the select methods add or remove
 * entries there and then refresh the bar. The confirm click checks the count against the maximum
 * before loading the selected users and finishing the activity with RESULT_OK. Select-all clicks
 * are passed to the ISelectAll callback, which decides what to add or clear.
 */
package com.quaralia.app.widget.chooseperson;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaralia.app.R;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.DrawableText;
import com.google.gson.JsonObject;

import java.util.Map;

public class ChooseBottomActionBar implements View.OnClickListener {
    public IPageControl control;
    public View rootView;
    private ISelectAll choosePerson;
    public CheckBox cbAll;
    public LinearLayout llEdit;
    public LinearLayout llChooseAll;
    public DrawableText tvConfirm;
    /**
     * Used with the multi-select mode in showCheckboxAll to decide whether the select-all row
     * appears.
     */
    private boolean canSelectAll = true;

    public ChooseBottomActionBar(final IPageControl control, final View rootView, ISelectAll choosePerson) {
        this.control = control;
        this.rootView = rootView;
        this.choosePerson = choosePerson;
        // Views are looked up at once, so rootView must already contain the bar layout.
        initView();
    }


    public void initView() {

        cbAll = rootView.findViewById(R.id.choose_person_all_cb);
        llChooseAll = rootView.findViewById(R.id.ll_chooseall);
        llEdit = rootView.findViewById(R.id.choose_person_edit_ll);

        tvConfirm = rootView.findViewById(R.id.choose_person_confirm_dt);
        tvConfirm.setClickAnimation(true);
        llEdit.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        llChooseAll.setOnClickListener(this);

        // Posted so it runs after layout, when the bar's height is known; that height is added to
        // the bottom margin of the page's baseWater view, whose layout params must be
        // RelativeLayout params.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                int actionBarHeight = rootView.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) control.findViewById(R.id.baseWater)
                        .getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                        layoutParams.bottomMargin + actionBarHeight);
                control.findViewById(R.id.baseWater).setLayoutParams(layoutParams);
            }
        });


    }


    @Override
    public void onClick(View view) {
        // The edit row opens ChooseOrderActivity; the select-all row flips the checkbox itself and
        // reports the new state.
        if (view == llEdit) {
            ChooseOrderActivity.go(control.getContext());
        } else if (view == llChooseAll) {
            cbAll.setChecked(!cbAll.isChecked());
            if (choosePerson != null) {
                choosePerson.onClickSelectAll(cbAll.isChecked());
            }
        }
        // Kept apart from the branches above, but a click matches only one of the three views.
        if (view == tvConfirm) {
            // Over the maximum it only warns; otherwise the selected users are fetched
            // asynchronously and loading stays shown until either callback runs.
            if (ChooseUtil.getInstance().getAllSelectedCount() > ChooseUtil.getInstance().getMaxChooseCount()) {
                control.toast(control.getContext().getString(R.string.choose_person_more_than_max));
            } else {
                control.showLoading();
                ChooseUtil.getInstance().getAllSelectedUser(control.getContext(), new SimpleCallBack<String>() {
                    @Override
                    public void onResponse(String s) {
                        control.hideLoading();
                        // Returns the activity's own starting intent as the result data.
                        control.getActivity().setResult(Activity.RESULT_OK, control.getActivity().getIntent());
                        control.getActivity().finish();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, JsonObject errorData) {
                        control.hideLoading();
                        // Falls back to a generic error text when the message is null or empty.
                        control.toast(TextUtils.isEmpty(strMsg) ? control.getContext()
                                .getString(R.string.org_user_data_error) : strMsg);
                    }
                });
            }
        }
    }

    public void selectPersonOrOu(Map<String, String> item, boolean isChecked, RecyclerView.Adapter adapter) {
        // A userguid key marks a person; any other map is handled as an organization unit.
        if (item.containsKey("userguid")) {
            selectPerson(item, isChecked);
        } else {
            selectOU(item, isChecked, adapter);
        }
    }

    public void selectPerson(Map<String, String> item, boolean isChecked) {
        if (isChecked) {
            //添加选择的人员
            ChooseUtil.getInstance().addUser(item);
        } else {
            //移除选择的人员
            ChooseUtil.getInstance().deleteUser(item);
        }
        resetBottomActionBar();
    }

    public void selectOU(Map<String, String> item, boolean isChecked, RecyclerView.Adapter adapter) {
        if (isChecked) {
            ChooseUtil.getInstance().addOu(item);
        } else {
            ChooseUtil.getInstance().deleteOu(item);
        }
        resetBottomActionBar();
    }

    public void selectChatGroup(Map<String, String> bean, boolean isChecked) {
        if (isChecked) {
            ChooseUtil.getInstance().addChatGroup(bean);
        } else {
            ChooseUtil.getInstance().deleteChatGroup(bean);
        }
        resetBottomActionBar();
    }


    public void setCanSelectAll(boolean canSelectAll) {
        this.canSelectAll = canSelectAll;
    }

    public void resetBottomActionBar(boolean canSelectAll) {
        this.canSelectAll = canSelectAll;
        resetBottomActionBar();
    }

    public void resetBottomActionBar() {
        resetSelectCount();
        showCheckboxAll();
    }

    /**
     * Unlike resetBottomActionBar, this sets the select-all box to the given state instead of
     * clearing it.
     */
    public void isCheckboxAll(boolean isChecked) {
        resetSelectCount();
        cbAll.setChecked(isChecked);
    }

    /**
     * In multi-select with 3 chosen and a maximum of 10, the label becomes the confirm string
     * followed by (3/10); single-select drops the maximum, and zero hides the edit row and shows
     * the plain string.
     */
    public void resetSelectCount() {
        int count = ChooseUtil.getInstance().getAllSelectedCount();
        if (count > 0) {
            llEdit.setVisibility(View.VISIBLE);
            if (!ChooseUtil.getInstance().singleSelect) {
                tvConfirm.setText(control.getContext()
                        .getString(R.string.confirm) + "(" + count + "/" + ChooseUtil.getInstance()
                        .getMaxChooseCount() + ")");
            } else {
                tvConfirm.setText(control.getContext().getString(R.string.confirm) + "(" + count + ")");
            }

        } else {
            llEdit.setVisibility(View.GONE);
            tvConfirm.setText(control.getContext().getString(R.string.confirm));
        }
    }

    /**
     * INVISIBLE keeps the row's space. The box is unchecked on every call, so any change made
     * through resetBottomActionBar clears it.
     */
    public void showCheckboxAll() {
        if (!ChooseUtil.getInstance().singleSelect && canSelectAll) {
            llChooseAll.setVisibility(View.VISIBLE);
        } else {
            llChooseAll.setVisibility(View.INVISIBLE);
        }
        cbAll.setChecked(false);
    }

    public interface ISelectAll {
        void onClickSelectAll(boolean isChecked);
    }
}
