/*
 * Drives the contact list page in one of three modes read from the fragment's type argument: the
 * whole organization, the logged-in user's own department, or recent contacts. The model keeps two
 * lists: a path of parent departments, seeded by start with one starting entry, and the current
 * departments and people. Each request passes this presenter as its callback. onResponse and
 * onFailure then show either the list or an empty-status page; in the organization modes the
 * parent-path adapter is refreshed even when the list is empty.
 */
package com.quaralia.app.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.impl.IContact;
import com.quaralia.app.model.ContactModel;
import com.quaralia.app.view.ContactDetailActivity;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系人Presenter
 */

public class ContactPresenter implements IContact.IPresenter, SimpleCallBack {
    private IPageControl control;
    private IContact.IView contactView;

    public IContact.IModel model;
    /**
     * Starting department entry, cleared and refilled by each start and appended to the model's
     * parent path by initData.
     */
    Map<String, String> map = new HashMap<String, String>();
    private int type;//联系人页面类型:组织/人员 0   默认显示整个组织  1显示当前登录用户所在部门   2最近联系人

    public ContactPresenter(IPageControl iPageControl, IContact.IView contactView) {
        this.control = iPageControl;
        this.contactView = contactView;
        model = new ContactModel(this.control.getContext().getApplicationContext());
        // The hosting fragment must have arguments; a missing type key means 0, the whole
        // organization.
        type = this.control.getFragment().getArguments().getInt("type", 0);
    }

    @Override
    public void start() {
        // Type 0 starts at the root, given by an empty ouguid, and type 1 at the user's own
        // department. Type 2 leaves the map empty.
        map.clear();
        if (type == 0) {
            map.put("ouguid", "");//组织、人员
            map.put("ouname", control.getContext().getString(R.string.org_topou));
        } else if (type == 1) {
            map.put("ouguid", CommonInfo.getInstance().getUserInfo().optString("ouguid"));
            map.put("ouname", CommonInfo.getInstance().getUserInfo().optString("ouname"));
        }
        initData();
    }

    @Override
    public void onDestroy() {
        if (contactView != null) {
            contactView = null;
        }
        if (control != null) {
            control = null;
        }
    }

    @Override
    public void initData() {
        model.getParentOUList().add(map);
    }

    @Override
    public void updateData() {
        // For the organization modes, the children of the last entry in the parent path are
        // requested, or null is passed when the path is empty.
        if (type == 2) {
            //最近联系人
            model.requestRecentContact(this);
        } else {
            Map<String, String> parentOuEntity = null;
            if (!model.getParentOUList().isEmpty()) {
                parentOuEntity = model.getParentOUList().get(model.getParentOUList().size() - 1);
            }
            model.requestOUAndUserList(1, parentOuEntity, this);
        }
    }

    /**
     * Does nothing outside recent-contacts mode.
     */
    @Override
    public void updateRecent() {
        if (type == 2) {
            //最近联系人
            model.requestRecentContact(this);
        }
    }

    @Override
    public void locate2OU(Map<String, String> ouEntityJson) {
        // A null entry is ignored and no request is made.
        if (ouEntityJson == null)
            return;
        model.requestOUAndUserList(1, ouEntityJson, this);
    }

    @Override
    public void longClickRecentContact(final int position) {
        if (control != null) {
            DialogUtil.showMenuDialog(control.getContext(), "", true, new String[]{
                            control.getContext().getString(R.string.delete),
                            control.getContext().getString(R.string.contact_show_detail)},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // position indexes the model's current list, so it must still match
                            // the long-pressed item. Choice 0 deletes that recent contact and
                            // reports back through this presenter's callbacks; choice 1 opens its
                            // detail page by userguid.
                            if (which == 0) {
                                //删除最近联系人
                                model.deleteRecentContact(position, ContactPresenter.this);
                            } else if (which == 1) {
                                //跳转人员详情
                                ContactDetailActivity.go(control.getContext(), model.getOUAndUserList().get(position).get("userguid"));
                            }
                        }
                    }

            );
        }
    }

    @Override
    public void onResponse(Object response) {
        // Responses that arrive while the activity is finishing are dropped.
        if (control != null && control.getActivity().isFinishing()) {
            return;
        }
        if (contactView != null) {
            //同步完成回调
            if (checkNotEmpty()) {
                if (type == 0 || type == 1) {
                    //刷新整个组织结构
                    contactView.showOrganization(model.getParentOUList(), model.getOUAndUserList());
                } else if (type == 2) {
                    //刷新最近联系人
                    contactView.showRecentContact(model.getOUAndUserList());
                }
            } else {
                // With an empty list the status page is shown, but the parent-path adapter is
                // still refreshed to match the department just requested.
                if (type == 0 || type == 1) {
                    contactView.refreshParentOUAdapter(model.getParentOUList());
                }
            }
            contactView.stopRefreshing();
        }
    }

    /**
     * Stops the refresh indicator, updates the empty status for whatever the model still holds and
     * toasts the error, falling back to a generic message when errorMsg is empty.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg, JsonObject o) {
        if (control != null && contactView != null) {
            contactView.stopRefreshing();
            checkNotEmpty();
            control.toast(TextUtils.isEmpty(errorMsg) ? control.getContext().getString(R.string.toast_data_get_error)
                    : errorMsg);
        }
    }

    /**
     * Returns whether the current list has entries. It shows the mode's empty-status page when the
     * list is empty and hides that page otherwise; without a page control it returns true and
     * touches nothing.
     */
    private boolean checkNotEmpty() {
        if (control != null) {
            if ((type == 0 || type == 1) && model.getOUAndUserList().isEmpty()) {
                control.getStatusPage().showStatus(R.mipmap.img_person_none_bg, control.getContext().getString(R.string.org_user_empty));
                return false;
            } else if (type == 2 && model.getOUAndUserList().isEmpty()) {
                control.getStatusPage().showStatus(R.mipmap.img_person_none_bg, control.getContext().getString(R.string.org_recent_empty));
                return false;
            } else {
                control.getStatusPage().hideStatus();
                return true;
            }
        } else {
            return true;
        }
    }

}
