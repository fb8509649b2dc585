/*
 * Contact detail screen that hands its view fields to a presenter, which fills in the user's name,
 * avatar, info rows and shortcut menu. The page is opened through the go overloads with the user's
 * guid, an optional sequence id and an offline flag. Both the toolbar back button and the system
 * back key end in presenter.finishPage. In immersive mode the header is stretched by the status
 * bar height so its content sits below the bar.
 */
package com.quaralia.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.IContactDetail;
import com.quaralia.app.presenter.ContactDetailPresenter;
import com.quaralia.ui.baseactivity.FrmBaseActivity;
import com.quaralia.ui.widget.DrawableText;
import com.quaralia.ui.widget.FrmFrameLayout;
import com.quaralia.ui.widget.WaterMarkDrawable;

public class ContactDetailActivity extends FrmBaseActivity implements IContactDetail.IView {
    LinearLayout llInfocontainer;
    LinearLayout llMenucontainer;
    ImageView ivHead;
    TextView tvHead;
    DrawableText tvName;
    RelativeLayout nbRoot;
    LinearLayout llHead;
    FrmFrameLayout infoWater;
    private IContactDetail.IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_contact_detail_activity);
        pageControl.setStatusBarFontIconDark(false);
        setTitle(getString(R.string.contact_title));
        initView();

        // Created after initView, so the presenter gets a page whose views are already prepared;
        // start() begins its work.
        presenter = new ContactDetailPresenter(pageControl, this);
        presenter.start();
    }

    @Override
    public void initView() {
        WaterMarkDrawable multiLineWatermarkDrawable = new WaterMarkDrawable(getContext(), "");
        infoWater.setBackground(multiLineWatermarkDrawable);
        changeImmerHeight();
    }

    public void clickBack() {
        pageControl.getNbOnClick().onNbBack();
    }

    @Override
    public void showUserInfo() {
        // The presenter writes into these views directly instead of returning data to the
        // activity.
        presenter.addUserInfo(tvName, ivHead, tvHead, llInfocontainer);
    }

    @Override
    public void showShortcutMenu() {
        presenter.addShortcutMenu(llMenucontainer);
    }

    @Override
    public void onNbBack() {
        presenter.finishPage();
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the presenter instead of the default finish.
        onNbBack();
    }

    //沉浸式头部占位，改变View根布局高度
    private void changeImmerHeight() {
        // Adds the status bar height both to the root's top padding and to the header height. For
        // example, a 200px header with a 72px bar becomes 272px, so 200px remain below the bar.
        if (pageControl.checkImmersive()) {
            nbRoot.setPadding(nbRoot.getPaddingLeft(), nbRoot.getPaddingTop() + pageControl.getStatusBarHeight(), nbRoot.getPaddingRight(), nbRoot.getPaddingBottom());
            pageControl.setStatusBarFontIconDark(false);
            LinearLayout.LayoutParams headParams = (LinearLayout.LayoutParams) llHead.getLayoutParams();
            headParams.height += pageControl.getStatusBarHeight();
            llHead.setLayoutParams(headParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    public static void go(Context context, String userguid) {
        // Defaults: no sequence id and isOffline 0; every overload sends pageStyle -1.
        go(context, userguid, null);
    }

    public static void go(Context context, String userguid, String sequenceid) {
        go(context, userguid, sequenceid, 0);
    }

    public static void go(Context context, String userguid, String sequenceid, int isOffline) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("userguid", userguid);
        intent.putExtra("sequenceid", sequenceid);
        intent.putExtra("isOffline", isOffline);
        intent.putExtra("pageStyle", -1);
        context.startActivity(intent);
    }

}
