/*
 * Fills the settings tab with a user header and a container of setting rows. A presenter supplies
 * the name, job title and head image through showMyInfo, and the row data through addItemView,
 * which hands it back to the presenter to build inside llContainer. The head image URL is kept as
 * tvHead's tag, so a bus event redraws the head only when the current URL differs from it. Setup
 * runs in the order layout, bus registration, initView, then presenter creation.
 */
package com.quaralia.app.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMainSetting;
import com.quaralia.app.presenter.MainSettingPresenter;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.io.ImageUtil;
import com.quaralia.ui.baseactivity.FrmBaseFragment;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSettingFragment extends FrmBaseFragment implements IMainSetting.IView {

    ImageView ivHead;
    TextView tvHead;
    TextView tvName;
    TextView tvTitle;
    RelativeLayout rlUser;
    LinearLayout llContainer;
    private IMainSetting.IPresenter presenter;

    public static MainSettingFragment newInstance() {
        MainSettingFragment mainSettingFragment = new MainSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageStyle", -1);
        mainSettingFragment.setArguments(bundle);
        return mainSettingFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.wpl_personal_fragment);
        EventBus.getDefault().register(this);
        initView();
        presenter = new MainSettingPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.set_title));
        // The tag starts empty. Before showMyInfo runs, a 4098 event redraws the head unless the
        // current head URL is also empty.
        tvHead.setTag("");
        // In immersive mode, the user header's top padding grows by the status bar height, adding
        // to whatever padding it already has on each call.
        if (pageControl.checkImmersive()) {
            rlUser.setPadding(rlUser.getPaddingLeft(), rlUser.getPaddingTop() + pageControl.getStatusBarHeight(),
                    rlUser.getPaddingRight(), rlUser.getPaddingBottom());
        }

        // The iv_bg view is hidden when a navigation bar exists and its root view is visible.
        if (pageControl.getNbBar() != null && pageControl.getNbBar().getViewHolder().nbRoot.getVisibility() == View.VISIBLE) {
            findViewById(R.id.iv_bg).setVisibility(View.GONE);
        }
    }

    @Override
    public void showMyInfo(String userName, String jobName, String mhurl) {
        tvName.setText(userName);
        tvTitle.setText(jobName);

        // The URL is stored before drawing, because onReceiveMsg compares against it.
        tvHead.setTag(mhurl);
        ImageUtil.showUserHead(ivHead, tvHead, userName, mhurl, -1, 0);
    }

    public void editPersonalInfo() {
        PersonalInfoActivity.go(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageControl != null) {
            pageControl = null;
        }
        // presenter.onDestroy runs after pageControl has been dropped.
        presenter.onDestroy();
    }

    @Override
    public void addItemView(List<List<Map<String, String>>> viewList) {
        presenter.addItemView(llContainer, viewList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent eventObj) {
        // 4097 behaves as in the message tab. 4098 redraws the head using the shown name and
        // CommonInfo's current URL when that URL differs from the tag. The tag is not updated
        // here, so each later 4098 event with the same new URL redraws again.
        if (4097 == eventObj.type) {
            if (eventObj.data != null) {
                if (eventObj.data.get("fragment") == this) {
                    pageControl.setStatusBarFontIconDark(false);
                }
            }
        } else if (4098 == eventObj.type) {
            Object tag = tvHead.getTag();
            String url = tag == null ? null : tag.toString();
            String myHeadUrl = CommonInfo.getInstance().getMyHeadUrl();
            if (!TextUtils.equals(url, myHeadUrl))
                ImageUtil.showUserHead(ivHead, tvHead, tvName.getText().toString(), myHeadUrl, -1, 0);
        }
    }
}
