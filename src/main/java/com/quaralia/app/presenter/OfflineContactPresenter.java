/*
 * Variant of ContactPresenter that works from locally synced organisation data. initData shows an
 * empty-state page when no last sync time is stored, then appends map to the model's parent list.
 * updateData and locate2OU request a level's units and users with 0 as the first argument, using
 * the last entry of that list, or the given map, as the parent.
 */
package com.quaralia.app.presenter;

import android.text.TextUtils;

import com.quaralia.app.R;
import com.quaralia.app.impl.IContact;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.ui.baseactivity.control.IPageControl;

import java.util.Map;

public class OfflineContactPresenter extends ContactPresenter {
    private IPageControl control;


    public OfflineContactPresenter(IPageControl control, IContact.IView view) {
        super(control, view);
        this.control = control;
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(FrmDbUtil.getConfigValue("key_lastSynTime"))) {
            if (control != null) {
                control.getStatusPage().showStatus(R.mipmap.img_person_none_bg, control.getContext().getString(R.string.org_user_empty));
            }
        }

        model.getParentOUList().add(map);
    }

    @Override
    public void updateData() {
        Map<String, String> parent = null;
        if (!model.getParentOUList().isEmpty()) {
            parent = model.getParentOUList().get(model.getParentOUList().size() - 1);
        }
        model.requestOUAndUserList(0, parent, this);
    }


    @Override
    public void locate2OU(Map<String, String> map) {
        if (map == null) {
            return;
        }
        model.requestOUAndUserList(0, map, this);
    }
}
