/*
 * Profile page that shows the avatar, name, unit and extra fields, and lets the user change the
 * photo, edit fields and log out. PersonalInfoPresenter supplies the data and calls back into
 * showUserInfo. Results return through onActivityResult with request code 0 for camera, 1 for
 * album and 2 for the edit page. PhotoSelector reports the finished photo file through
 * onCompelete, which passes it to presenter.updatePhoto.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.IPersonalInfo;
import com.quaralia.app.presenter.PersonalInfoPresenter;
import com.quaralia.core.util.device.PhotoSelector;
import com.quaralia.core.util.io.ImageUtil;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.popmenu.ActionSheet;
import com.quaralia.ui.widget.toast.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Map;

/**
 * 个人信息页面（通讯录模块）
 */

public class PersonalInfoActivity extends FrmBaseActivity implements IPersonalInfo.IView, PhotoSelector.CompressResult {

    /**
     * These fields are filled by PersonalInfoActivity_ViewBinding, and iv_head's tag holds the
     * userguid last drawn.
     */
    RoundedImageView iv_head;

    TextView tv_head;

    TextView tv_name;

    TextView tv_dept;

    TextView tv_title;

    TextView tv_sex;

    LinearLayout llParent;

    private ActionSheet actionSheet;
    private IPersonalInfo.IPresenter presenter;

    private PhotoSelector photoSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_personalinfo_activity);
        pageControl.setStatusBarFontIconDark(false);

        setTitle(getString(R.string.user_title));
        initView();

        // The presenter is built after initView, so the avatar tag and photo selector already
        // exist when it calls back.
        presenter = new PersonalInfoPresenter(pageControl, this);
        presenter.start();

    }

    @Override
    public void initView() {

        // The empty tag makes the first showUserInfo call always draw the avatar.
        // showUserInfo compares the guid against this tag.
        iv_head.setTag("");

        photoSelector = new PhotoSelector();
        photoSelector.setWidth(360);
    }

    public void logout() {
        presenter.quitLogin();
    }

    public void changeHeadPhoto() {
        // The action sheet is built on first use and reused on later taps; onDestroy drops it.
        if (actionSheet == null) {
            actionSheet = new ActionSheet(getActivity());
            actionSheet.setPrompt(getString(R.string.user_change_head));
            actionSheet.addItems(getString(R.string.take_photo), getString(R.string.album));

            actionSheet.setItemClickListener(new ActionSheet.ItemClickListener() {
                @Override
                public void onItemClick(int position, View itemView) {
                    if (position == 0) {
                        photoSelector.requestSysCamera(pageControl.getActivity(), 0);
                    } else if (position == 1) {
                        // Any exception while opening the album picker is reported with the
                        // no-album toast instead of propagating.
                        try {
                            photoSelector.requestPhotoPick(pageControl.getActivity(), 1);
                        } catch (Exception e) {
                            ToastUtil.toastShort(pageControl.getContext(), getString(R.string.toast_no_album));
                        }
                    }
                }
            });
        }
        actionSheet.show();
    }

    @Override
    public void editInfo(Map<String, String> item, String value) {
        String title = item.get("KEY_TITLE");
        String key = item.get("KEY_TAG");
        // Request code 2 brings the edited value back through onActivityResult.
        PersonalInfoEditActivity.go(pageControl.getActivity(), title, key, value, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored. Codes 0 and 1 show loading while the photo is processed,
        // and code 2 passes the edited key and text to the presenter together with llParent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                photoSelector.handleCamera(this);
                showLoading();
            } else if (requestCode == 1) {
                photoSelector.handlePick(pageControl.getContext(), data, this);
                showLoading();
            } else if (requestCode == 2) {
                String key = data.getStringExtra("key");
                String text = data.getStringExtra("text");
                presenter.updateInfo(llParent, key, text);
            }
        }
    }

    @Override
    public void onCompelete(String filePath) {
        presenter.updatePhoto(filePath);
    }

    @Override
    public void showUserInfo(String userguid, String username, String ouname) {
        // Redraws the avatar only when the guid is empty or differs from the one last drawn. For
        // example, the same guid shown twice is drawn once, while an empty guid is drawn every
        // time.
        if (TextUtils.isEmpty(userguid) || !userguid.equals(iv_head.getTag())) {
            ImageUtil.showUserHead(iv_head, tv_head, username, userguid);
            iv_head.setTag(userguid);
        }
        tv_name.setText(username);
        tv_dept.setText(ouname);
        // Passes null for the extra-info map; the other overload passes the map it received.
        presenter.addUserInfo(llParent, null);
    }

    @Override
    public void showUserInfo(Map<String, String> otherInfo) {
        // A missing key yields null, which leaves the TextView empty.
        tv_title.setText(otherInfo.get("title"));
        tv_sex.setText(otherInfo.get("sex"));

        presenter.addUserInfo(llParent, otherInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actionSheet != null) {
            actionSheet = null;
        }
        // The null check covers an onCreate that ended before the presenter was created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }


    public static void go(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }


}
