/*
 * Profile ("我的") page: shows the user's name, title and avatar, and a settings list built by
 * MainSettingPresenter into llContainer. onCreate registers with EventBus before the presenter
 * starts and onDestroy unregisters after stopping it. Main-thread events restore light status-bar
 * icons when this page is switched to, and reload the avatar when the stored head URL differs from
 * the one shown.
 */
package com.quaralia.gxfgy.acty;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMainSetting;
import com.quaralia.app.presenter.MainSettingPresenter;
import com.quaralia.app.view.PersonalInfoActivity;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.io.ImageUtil;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多页面
 */
public class GX_SettingActivity extends FrmBaseActivity implements IMainSetting.IView {

    ImageView ivHead;
    LinearLayout llContainer;
    TextView tvHead;
    TextView tvName;
    TextView tvTitle;
    RelativeLayout rlUser;
    /**
     * Created in onCreate after initView, so view callbacks arriving from it find the views
     * already set up.
     */
    private IMainSetting.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_setting);

        EventBus.getDefault().register(this);

        initView();

        pageControl.getNbBar().setNbTitle("我的");

        presenter = new MainSettingPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.set_title));

        // Empty tag so onReceiveMsg can call toString on it before showMyInfo stores a URL.
        tvHead.setTag("");

        if(pageControl.checkImmersive()){
            // 内容往下移一点
            rlUser.setPadding(rlUser.getPaddingLeft(), rlUser.getPaddingTop() + pageControl.getStatusBarHeight(),
                    rlUser.getPaddingRight(), rlUser.getPaddingBottom());
        }
    }

    @Override
    public void showMyInfo(String userName, String title, String avatorUrl) {
        tvName.setText(userName);
        tvTitle.setText(title);
        // The displayed avatar URL is stored on the view for later comparison with the current
        // head URL.
        tvHead.setTag(avatorUrl);
        ImageUtil.showUserHead(ivHead,tvHead, userName, avatorUrl, -1,0);
    }

    public void editPersonalInfo() {
        PersonalInfoActivity.go(this.getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (pageControl != null) {
            pageControl = null;
        }

        // presenter is only set in onCreate, so this assumes onCreate completed.
        presenter.onDestroy();

        // Unregistering stops events from reaching this destroyed page.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addItemView(List<List<Map<String, String>>> dataList) {
        // The presenter builds the rows, so row layout is controlled there rather than here.
        presenter.addItemView(llContainer, dataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent messageEvent) {
        // 4097：页面切换；4098：头像变更
        if (4097 == messageEvent.type) {
            // Only events whose "fragment" entry is this same instance (reference equality) switch
            // the status-bar icons.
            if (messageEvent.data != null && messageEvent.data.get("fragment") == this) {
                pageControl.setStatusBarFontIconDark(false);
            }
        } else if (4098 == messageEvent.type) {
            String imgUrl = tvHead.getTag().toString();
            String avatar = CommonInfo.getInstance().getMyHeadUrl();
            // Redraws only when the stored head URL differs from the one last shown, reusing the
            // name text for the fallback head.
            if (!TextUtils.equals(imgUrl, avatar)) {
                ImageUtil.showUserHead(ivHead,tvHead, tvName.getText().toString(), avatar, -1,0);
            }
        }
    }

}
