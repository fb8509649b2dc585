/*
 * Builds and handles the personal settings page. start() shows the user's display name, group and
 * head image from CommonInfo, then passes the item groups from MainSettingModel to the view.
 * addItemView turns each group into a card of rows, one row per map, with this presenter as the
 * click listener of every row. onClick matches a row's tag against localized title strings and
 * opens the matching screen. The pixel sizes for divider insets and card spacing are read once in
 * the constructor.
 */
package com.quaralia.app.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMainSetting;
import com.quaralia.app.model.MainSettingModel;
import com.quaralia.app.util.Constants;
import com.quaralia.app.view.AboutActivity;
import com.quaralia.app.view.FeedbackActivity;
import com.quaralia.app.view.FileManageActivity;
import com.quaralia.app.view.MainQrcodeFragment;
import com.quaralia.app.view.SecuritySettingActivity;
import com.quaralia.app.view.SettingActivity;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainSettingPresenter implements IMainSetting.IPresenter, View.OnClickListener
{
    private IPageControl pageControl;

    private IMainSetting.IView settingView;

    private IMainSetting.IModel model;

    /**
     * padding indents the dividers between rows; margin is the gap below each group card.
     */
    private int padding, margin;

    public MainSettingPresenter(IPageControl pageControl, IMainSetting.IView settingView) {
        this.pageControl = pageControl;
        this.settingView = settingView;
        // The model gets the application context, so it keeps no reference to the page.
        model = new MainSettingModel(pageControl.getContext().getApplicationContext());
        padding = pageControl.getContext().getResources().getDimensionPixelSize(R.dimen.wpl_personal_item_marginlr);
        margin = pageControl.getContext().getResources().getDimensionPixelSize(R.dimen.wpl_card_item_spacing);
    }

    @Override
    public void start() {
        String name = CommonInfo.getInstance().getUserInfo().optString("displayname");
        String group = CommonInfo.getInstance().getUserInfo().optString("ouname");
        String headimgurl = CommonInfo.getInstance().getMyHeadUrl();
        if (settingView != null) {
            settingView.showMyInfo(name, group, headimgurl);
            settingView.addItemView(model.getItemLists());
        }
    }

    @Override
    public void onDestroy() {
        if (settingView != null) {
            settingView = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }
    }

    @Override
    public List<List<Map<String, String>>> getItemList() {
        return model.getItemLists();
    }

    @Override
    public void setItemList(List<List<Map<String, String>>> itemLists) {
        model.setItemList(itemLists);
    }

    @Override
    public void addItemView(LinearLayout ll_items, List<List<Map<String, String>>> list) {
        // Nothing is drawn once onDestroy has nulled pageControl and settingView, and a null list
        // is ignored.
        if (list != null && pageControl != null && settingView != null) {
            for (List<Map<String, String>> item : list) {
                addView(ll_items, item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is ITEM_TAG, or ITEM_TEXT when that is empty, as set in addView, so a row
        // without a tag is matched by its displayed text.
        String key = (String)v.getTag();
        if (pageControl != null) {
            // 二维码
            if (TextUtils.equals(key, pageControl.getContext().getString(R.string.set_myCard))) {
                // The qrcode entry is started through an explicit Intent, from the activity.
                pageControl.getActivity()
                        .startActivity(new Intent(pageControl.getActivity(), MainQrcodeFragment.class));
            }
        }
        if (pageControl != null) {
            // 我的文件
            if (TextUtils.equals(key, pageControl.getContext().getString(R.string.set_myfile))) {
                FileManageActivity.go(pageControl.getContext());
            }
            else if (pageControl != null
                    && TextUtils.equals(key, pageControl.getContext().getString(R.string.set_account_save))) {
                SecuritySettingActivity.go(pageControl.getContext());
            }
            // 问题反馈
            else if (pageControl != null && TextUtils.equals(key, pageControl.getContext().getString(R.string.feedback_title))) {
                // Versions are compared numerically, part by part. "7.2" and above opens the web
                // feedback page; anything lower opens the native FeedbackActivity.
                if (StringUtil.compareVersion(CommonInfo.getInstance().getPlatformVersion(), "7.2") >= 0) {
                    Map<String, String> params = new HashMap<>();
                    String restUrl = CommonInfo.getInstance().getPlatformRestUrl();
                    // The page URL keeps the rest URL up to and including EMP7 (indexOf plus its 4
                    // characters) and then appends Constants.FeedbackIndex; for "host/EMP7/rest/"
                    // the base becomes "host/EMP7".
                    params.put("pageurl", restUrl.substring(0, restUrl.indexOf("EMP7") + 4) + Constants.FeedbackIndex);
                    // Only failures are acted on: the router's error message is toasted if the
                    // page still exists.
                    PluginRouter.getInstance().route(pageControl.getContext(), "ejs.provider.openNewPage", params, new SimpleCallBack<JsonObject>() {
                        @Override
                        public void onResponse(JsonObject jsonObject) {
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg, JsonObject errorData) {
                            if (pageControl != null) {
                                pageControl.toast(errorMsg);
                            }
                        }
                    });
                }
                else if (pageControl != null) {
                    FeedbackActivity.go(pageControl.getContext());
                }
            }
            // 关于
            else if (pageControl != null && TextUtils.equals(key, pageControl.getContext().getString(R.string.about_title))) {
                AboutActivity.go(pageControl.getContext());
            }
            // 设置
            else if (pageControl != null && TextUtils.equals(key, pageControl.getContext().getString(R.string.set_title))) {
                SettingActivity.go(pageControl.getContext());
            }
        }
    }

    private void addView(LinearLayout ll_list, List<Map<String, String>> itemData) {
        if (itemData != null && !itemData.isEmpty()) {
            // Each group becomes one vertical LinearLayout with full-width dividers at top and
            // bottom and margin below it; a null or empty group adds nothing.
            LayoutInflater inflater = LayoutInflater.from(pageControl.getContext());
            LinearLayout layout = new LinearLayout(pageControl.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, margin);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(layoutParams);
            layout.addView(getLine(true));
            for (int i = 0; i < itemData.size(); i++) {
                Map<String, String> map = itemData.get(i);
                View v = inflater.inflate(R.layout.wpl_card_item_adapter, null);
                // Inset dividers go only between rows, so n rows get n-1 of them. Three rows give:
                // top line, row, inset, row, inset, row, bottom line.
                if (i != 0) {
                    layout.addView(getLine(false));
                }
                ImageView img = v.findViewById(R.id.icon);
                img.setVisibility(View.VISIBLE);
                // ITEM_ICON must hold a drawable resource id as decimal text, since
                // Integer.parseInt throws on null or non-numeric values.
                img.setImageResource(Integer.parseInt(map.get("ITEM_ICON")));
                ((TextView)v.findViewById(R.id.tv_text)).setText(map.get("ITEM_TEXT"));
                // The tip is set only when present; otherwise tv_tips keeps whatever text the
                // layout gives it.
                if (!TextUtils.isEmpty(map.get("ITEM_TIP"))) {
                    ((TextView)v.findViewById(R.id.tv_tips)).setText(map.get("ITEM_TIP"));
                }
                View rlBtn = v.findViewById(R.id.rl_btn);
                if (!TextUtils.isEmpty(map.get("ITEM_TAG"))) {
                    rlBtn.setTag(map.get("ITEM_TAG"));
                }
                else {
                    rlBtn.setTag(map.get("ITEM_TEXT"));
                }
                // Every row shares this presenter as its listener, and onClick tells rows apart by
                // tag alone.
                rlBtn.setOnClickListener(this);
                rlBtn.setBackgroundResource(R.drawable.frm_click_listitem_bg);
                layout.addView(v);

            }
            layout.addView(getLine(true));
            ll_list.addView(layout);
        }
    }

    private View getLine(boolean isAll) {
        LinearLayout ll = new LinearLayout(pageControl.getContext());
        // Dividers are 1 px high; an inset one is pushed right by padding, while a full one spans
        // the whole width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if (!isAll) {
            layoutParams.setMargins(padding, 0, 0, 0);
        }
        ll.setLayoutParams(layoutParams);
        ll.setBackgroundResource(R.color.line);
        return ll;
    }
}
