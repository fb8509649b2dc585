/*
 * Drives the home module screen according to the user's role. start() shows the model's cards and
 * sets up the scan button. It also starts the meeting account fetch, then asks the model for
 * role-specific banner, to-do or apply-project data. The MainModuleModel built in the constructor
 * keeps the fetched lists, and the getters here read them back for the view. onDestroy drops the
 * view and page control, which the banner callbacks check before use. getBannerList prunes banners
 * without a picture from the model's own list, so positions used later by the title list and
 * bannerClickGoH5 stay in step with the pictures.
 */
package com.quaralia.app.presenter;

import android.text.TextUtils;
import android.view.View;

import com.quaralia.app.R;
import com.quaralia.app.bean.CardBean;
import com.quaralia.app.impl.IMainModule;
import com.quaralia.app.model.MainModuleModel;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.gxfgy.bean.BannerPhotoBean;
import com.quaralia.gxfgy.bean.GXMainModuleWaitHandleBean;
import com.quaralia.gxfgy.restapi.GxApiCall;
import com.quaralia.gxfgy.util.GXRoleTypeUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.sm.SM2;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.component.scan.ScanCaptureActivity;
import com.quaralia.ui.widget.NbImageView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MainModulePresenter implements IMainModule.IPresenter
{
    private static final String TAG = "MainModulePresenter";

    private IPageControl control;

    private IMainModule.IView view;

    private IMainModule.IModel model;

    public MainModulePresenter(IPageControl control, IMainModule.IView view) {
        this.control = control;
        this.view = view;
        // The model is built once and handed this presenter, so the banner and apply-project data
        // it stores stay available to every getter below.
        model = new MainModuleModel(this);
    }

    @Override
    public void start() {
        if (view == null || control == null) {
            return;
        }
        // Cards are shown from the model's local list before any network request starts, so the
        // page draws without waiting; updateCards then gets the context it needs.
        view.showView(model.getCardList());

        view.updateCards(control.getContext());

        // initview runs before the role requests; both only set up the title bar or start
        // asynchronous calls, so nothing in start() waits for a response.
        initview();
        requestModelByType();
    }

    /**
     * 根据角色类型 请求依赖数据
     * 非办事企业 - 请求banner
     * 业务科、发改委领导 - 请求待办
     * 办事企业 - 请求申请项目地址
     */
    private void requestModelByType() {
        //不是办事企业走这个 请求banner
        if (!GXRoleTypeUtil.getInstance().isEnterpriseCustomer()) {
            // The banner list itself is kept by the model; this callback only tells the view to
            // build the banner, and the data is read back through the getters below.
            model.requestBannerList(new SimpleCallBack<List<BannerPhotoBean>>() {
                @Override
                public void onResponse(List<BannerPhotoBean> result) {
                    //拿到数据后初始化banner
                    if (view == null) {
                        return;
                    }
                    view.initBanner();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                    if (control == null) {
                        return;
                    }
                    // The failure toast joins the localized prefix with the server's own message.
                    control.toast(control.getContext().getString(R.string.gx_getbannerlist_error) + errorMsg);
                }
            });
        }

        //如果是业务科或发改委领导 请求待办
        if (GXRoleTypeUtil.getInstance().isBusinessOffice() || GXRoleTypeUtil.getInstance().isNdrcLeader()) {
            // Both roles share one request; which card receives the sum is decided again by role
            // when the response arrives.
            model.requestWaitHandleList(new SimpleCallBack<GXMainModuleWaitHandleBean>() {
                @Override
                public void onResponse(GXMainModuleWaitHandleBean gxMainModuleWaitHandleBean) {
                    //如果是业务科则设置五个卡片的待办总数， 如果是发改委领导则设置发改委卡片的待办总数
                    if (GXRoleTypeUtil.getInstance().isBusinessOffice()) {
                        // A business office user gets the sum on the five-card set, while an
                        // isNdrcLeader user gets it on the FGW card only.
                        view.setCardToDoTextOfFIveCard(gxMainModuleWaitHandleBean.getSum());
                    } else if (GXRoleTypeUtil.getInstance().isNdrcLeader()) {
                        view.setCardToDoTextOfFGWCard(gxMainModuleWaitHandleBean.getSum());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                    control.toast(control.getContext().getString(R.string.gx_getwaithandle_error) + errorMsg);
                }
            });
        }

        // Enterprise customers are excluded from the banner request above; instead the model loads
        // the URL that getApplyProjectUrl later returns.
        if (GXRoleTypeUtil.getInstance().isEnterpriseCustomer()) {
            //办事企业
            model.requestApplyProjectUrl();
        }
    }

    private void initview() {
        // 设置right按钮
        if ("1".equals(FrmDbUtil.getConfigValue("open-scan"))) {
            NbImageView right_iv = control.getNbBar().getViewHolder().nbRightIvs[0];
            right_iv.setVisibility(View.VISIBLE);
            right_iv.setImageResource(R.drawable.img_scan);
            right_iv.setPadding(5, 5, 5, 5);
            right_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the page has a fragment, the scan is launched from it; otherwise it is
                    // launched from the activity, and with neither the click does nothing.
                    if (control.getFragment() != null) {
                        ScanCaptureActivity.go(control.getFragment());
                    }
                    else if (control.getActivity() != null) {
                        ScanCaptureActivity.go(control.getActivity());
                    }
                }
            });
        }

        // 获取会议账号和密码，保存到配置中
        Call<ResponseBody> getMeetingAccount = GxApiCall.getMeetingAccount();
        // The meeting login id and password go to the TRTC_ID and TRTC_PWD config keys. Every
        // callback path writes both keys, empty when missing or failed, so values left from an
        // earlier account do not survive.
        new SimpleRequest(getMeetingAccount, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                if (jsonObject.has("loginid")) {
                    FrmDbUtil.setConfigValue("TRTC_ID", jsonObject.get("loginid").getAsString());
                }
                else {
                    FrmDbUtil.setConfigValue("TRTC_ID", "");
                }
                if (jsonObject.has("password")) {
                    // The password field arrives encrypted and is decrypted with SM2.decryptSM2;
                    // if decryption throws, an empty password is stored instead of the encrypted
                    // text.
                    String rsa = jsonObject.get("password").getAsString();
                    try {
                        String sm2Pwd = SM2.decryptSM2(rsa);// SM2解密
                        FrmDbUtil.setConfigValue("TRTC_PWD", sm2Pwd);
                    }
                    catch (Exception e) {
                        FrmDbUtil.setConfigValue("TRTC_PWD", "");
                    }
                }
                else {
                    FrmDbUtil.setConfigValue("TRTC_PWD", "");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                FrmDbUtil.setConfigValue("TRTC_ID", "");
                FrmDbUtil.setConfigValue("TRTC_PWD", "");
            }
        }).setAutoRefreshToken(false).call();
    }

    @Override
    public void onDestroy() {
        // Clearing view and control lets late callbacks see that the page is gone; the model is
        // kept.
        if (view != null) {
            view = null;
        }

        if (control != null) {
            control = null;
        }
    }

    @Override
    public List<CardBean> getGxhCardList() {
        return model.getGxhCardList();
    }

    @Override
    public List<CardBean> getGxhCardList2() {
        return model.getGxhCardList2();
    }

    @Override
    public List<CardBean> getLeaderOfAutonomousRegionsGxhcardlist() {
        return model.getLeaderOfAutonomousRegionsGxhcardlist();
    }

    @Override
    public void bannerClickGoH5(int position) {

        // position indexes the model's banner list as left by getBannerList, after banners without
        // a picture were removed, so it matches the slide that was tapped.
        BannerPhotoBean bannerPhoto = model.getBannerList().get(position);
        if (TextUtils.isEmpty(bannerPhoto.getGotourl())) {
            return;
        }

        // The title is appended as a query parameter: gotourl "page?id=3" with title "T" opens
        // "page?id=3&projectName=T", and "page" opens "page?projectName=T".
        if (bannerPhoto.getGotourl().contains("?")) {
            openH5(bannerPhoto.getGotourl() + "&projectName=" + bannerPhoto.getTitle());
        }
        else {
            openH5(bannerPhoto.getGotourl() + "?projectName=" + bannerPhoto.getTitle());
        }

    }

    @Override
    public String getApplyProjectUrl() {
        String applyProjectUrl = model.getApplyProjectUrl();
        // An empty URL returns "" after a toast prefixed with TAG, so callers must handle the
        // empty string.
        if (!TextUtils.isEmpty(applyProjectUrl)) {
            return applyProjectUrl;
        }
        else {
            control.toast(TAG + control.getContext().getString(R.string.gx_mainmodule_enterprise_apply_project_url_empty_toast));
            return "";
        }
    }

    private void openH5(String url) {
        // Pages open through the plugin router's openNewPage provider with the URL under pageurl,
        // and no result callback is given.
        Map<String, String> params = new HashMap<>();
        params.put("pageurl", url);

        PluginRouter.getInstance().route(control.getContext(), "ejs.provider.openNewPage", params, null);
    }

    @Override
    public List<String> getBannerList() {
        List<BannerPhotoBean> bannerList = model.getBannerList();
        List<String> pics = new ArrayList<>();
        // Banners without a picture are removed from the model's list itself, and i is stepped
        // back so the element that slid into slot i is not skipped. Example: [A, B(no pic), C]
        // gives pics [A, C] and leaves the model list as [A, C].
        if (bannerList != null && bannerList.size() > 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                String pic = bannerList.get(i).getPic();
                if (!TextUtils.isEmpty(pic)) {
                    pics.add(pic);
                }
                else {
                    bannerList.remove(bannerList.get(i));
                    i--;
                }
            }
        }
        return pics;
    }

    @Override
    public List<String> getBannerTitleList() {
        List<BannerPhotoBean> bannerList = model.getBannerList();
        List<String> pics = new ArrayList<>();
        if (bannerList != null && bannerList.size() > 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                // Titles are taken from every remaining banner without filtering, so after
                // getBannerList has pruned the list they line up one to one with the pictures.
                pics.add(bannerList.get(i).getTitle());
            }
        }
        return pics;
    }

    @Override
    public List<String> getBannerCodes() {
        List<BannerPhotoBean> bannerList = model.getBannerList();
        List<String> codes = new ArrayList<>();
        if (bannerList != null && bannerList.size() >= 1) {
            for (int i = 0; i < bannerList.size(); i++) {
                // Unlike titles, banners without a task code are skipped, so this list can be
                // shorter than the banner list and its indices need not match banner positions.
                if (!TextUtils.isEmpty(bannerList.get(i).getTaskcode())) {
                    codes.add(bannerList.get(i).getTaskcode());
                }
            }
        }
        return codes;
    }

    @Override
    public void updateList() {
        model.updateList();
    }

    @Override
    public List<CardBean> getEditCardList() {
        return model.getEditCardList();
    }

    @Override
    public Map<String, View> getCardView() {
        // Returns null once onDestroy has cleared the view.
        if (view != null) {
            return view.getCardView();
        }
        return null;
    }

    @Override
    public void showPopMenu(View view) {
    }
}
