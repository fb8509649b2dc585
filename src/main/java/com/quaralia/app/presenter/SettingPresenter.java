/*
 * Builds the settings screen from nested item lists supplied by the model, and routes taps on its
 * rows. start passes the model's lists to the view, and addItemView lays them into a given
 * container, where addView turns each inner list into one card-style group of inflated rows
 * separated by divider lines. Each row's clickable area carries a tag, taken from ITEM_TAG or else
 * ITEM_TEXT. onClick compares that tag with localized strings to open notification or
 * incoming-call settings, clear caches, open the IM plugin's settings page, or confirm logout. The
 * page control and view are held until onDestroy nulls them, after which onClick and addItemView
 * do nothing.
 */
package com.quaralia.app.presenter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.impl.ISetting;
import com.quaralia.app.model.SettingModel;
import com.quaralia.app.view.ComingCallSettingActivity;
import com.quaralia.app.view.NotificationSettingActivity;
import com.quaralia.core.application.AppUtil;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.FileSavePath;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.quaralia.ui.widget.dialog.DialogUtil;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingPresenter implements ISetting.IPresenter, View.OnClickListener {

    private ISetting.IView settingView;
    private IPageControl pageControl;
    private ISetting.IModel model;

    /**
     * Left inset for the dividers drawn between rows inside a card, read once from a dimension
     * resource.
     */
    private int padding;
    /**
     * Bottom margin under each card, which separates consecutive cards.
     */
    private int margin;

    public SettingPresenter(IPageControl pageControl, ISetting.IView settingView) {
        this.pageControl = pageControl;
        this.settingView = settingView;
        this.model = new SettingModel(pageControl.getContext());
        padding = pageControl.getContext().getResources().getDimensionPixelSize(R.dimen.wpl_personal_item_marginlr);
        margin = pageControl.getContext().getResources().getDimensionPixelSize(R.dimen.wpl_card_item_spacing);
    }

    @Override
    public void start() {
        if (settingView != null) {
            settingView.addItemView(model.getItemLists());
        }
    }

    /**
     * Drops the page and view references. The null checks in onClick, addItemView and the plugin
     * failure callback rely on this to stop acting once the page is gone.
     */
    @Override
    public void onDestroy() {
        if (settingView != null) {
            settingView = null;
        }
        if (pageControl != null) {
            pageControl = null;
        }
    }

    /**
     * Returns without adding anything when detached or given no lists. Each inner list becomes one
     * card, in list order, and addView skips inner lists that are null or empty.
     */
    @Override
    public void addItemView(LinearLayout linList, List<List<Map<String, String>>> itemLists) {
        if (pageControl == null || itemLists == null) {
            return;
        }
        for (int i = 0; i < itemLists.size(); i++) {
            addView(linList, itemLists.get(i));
        }
    }

    @Override
    public void clearCahce() {
        // Both sizes are measured before the dialog opens, so the prompt shows the state at that
        // moment.
        String imgCacheSize = FileUtil.formetFileSize(FileUtil.getDirSize(ImageLoader.getInstance().getDiskCache()
                .getDirectory()));
        // The file figure is one sum of the app cache directory size and the temp file size,
        // formatted once.
        String fileCacheSize = FileUtil.formetFileSize(
                FileUtil.getDirSize(new File(pageControl.getContext().getCacheDir().getAbsolutePath()))
                        + FileSavePath.getTempFileSizeL());

        DialogUtil.showConfirmDialog(pageControl.getContext(),
                pageControl.getContext().getString(R.string.set_clear_cache),
                String.format(pageControl.getContext().getString(R.string.set_clear_cache_prompt), imgCacheSize,
                        fileCacheSize),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on the dialog's confirm button. It empties the memory and disk
                        // image caches, the temp files and the cache directory, and deletes the
                        // two named WebView databases.
                        ImageLoader.getInstance().clearMemoryCache();
                        ImageLoader.getInstance().clearDiskCache();
                        FileSavePath.clearTempFile();
                        FileUtil.deleteFile(new File(pageControl.getContext().getCacheDir().getAbsolutePath()));
                        pageControl.getContext().deleteDatabase("webview.db");
                        pageControl.getContext().deleteDatabase("webviewCache.db");
                        pageControl.toast(pageControl.getContext().getString(R.string.set_clear_cache_success));
                        // Finds the tip label through the tag addView builds as the item text plus
                        // "_tip". addView sets that tag only when the clear-cache row has a
                        // non-empty ITEM_TIP.
                        TextView tips = pageControl.getBaseContent()
                                .findViewWithTag(pageControl.getContext().getString(R.string.set_clear_cache) + "_tip");
                        tips.setText("0B");
                    }
                }, null);
    }

    @Override
    public void onClick(View v) {
        // The tag is the row's ITEM_TAG or ITEM_TEXT as set in addView. Matching it against
        // resource strings means tags must equal the current locale's text. The first matching
        // branch wins.
        String tag = (String) v.getTag();
        if (pageControl != null && TextUtils.equals(tag, pageControl.getContext().getString(R.string.set_notification))) {
            //消息提醒
            NotificationSettingActivity.go(pageControl.getContext());
        } else if (pageControl != null && TextUtils.equals(tag, pageControl.getContext()
                .getString(R.string.coming_call_title))) {
            //来电设置
            ComingCallSettingActivity.go(pageControl.getContext());
        } else if (pageControl != null && TextUtils.equals(tag, pageControl.getContext()
                .getString(R.string.set_clear_cache))) {
            //清除缓存
            clearCahce();
        } else if (pageControl != null && TextUtils.equals(tag, pageControl.getContext()
                .getString(R.string.set_im_chat))) {
            //即时通设置入口
            Map<String, String> m = new HashMap<>();
            // Asks the IM plugin's provider to open a new page with method goSetting. A successful
            // response is ignored, and only failures are shown to the user.
            m.put("method", "goSetting");
            PluginRouter.getInstance()
                    .route(pageControl.getContext(), model.getIMPluginName(), "provider", "openNewPage", m,
                            new SimpleCallBack<JsonObject>() {
                                @Override
                                public void onResponse(JsonObject responseJsonObject) {

                                }

                                @Override
                                public void onFailure(int errorNo, String errorMsg, JsonObject data) {
                                    // The response can arrive after onDestroy, so the toast is
                                    // skipped once the page control is gone.
                                    if (pageControl != null) {
                                        pageControl.toast(errorMsg);
                                    }
                                }
                            });
        } else if (pageControl != null && TextUtils.equals(tag, pageControl.getContext()
                .getString(R.string.user_btn_logout))) {
            //退出登录
            DialogUtil.showConfirmDialog(pageControl.getContext(),
                    pageControl.getContext().getString(R.string.prompt),
                    pageControl.getContext().getString(R.string.user_quit),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only after the user confirms the prompt dialog.
                            AppUtil.getApplication().quitLogin(pageControl.getContext());
                        }
                    }, null);
        }
    }

    /**
     * Builds one card from one group of items.
     */
    private void addView(LinearLayout linList, List<Map<String, String>> info) {
        if (info == null || info.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(pageControl.getContext());
        //添加cardview样式的父布局
        LinearLayout parentLin = new LinearLayout(pageControl.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card spans the width and wraps its
        // rows.
        LinearLayout.LayoutParams parentLinLP = new LinearLayout.LayoutParams(-1, -2);
        parentLinLP.setMargins(0, 0, 0, margin);
        parentLin.setOrientation(LinearLayout.VERTICAL);
        parentLin.setLayoutParams(parentLinLP);
        // A full-width line caps the top and bottom, and inset lines go only between rows. For
        // three items the order is full line, row, inset line, row, inset line, row, full line.
        parentLin.addView(getLine(true));
        for (int i = 0; i < info.size(); i++) {
            Map<String, String> params = info.get(i);
            View view = inflater.inflate(R.layout.wpl_card_item_adapter, null);
            if (i != 0) {
                //添加分割线
                parentLin.addView(getLine(false));
            }
            String title = params.get("ITEM_TEXT");
            TextView tvText = view.findViewById(R.id.tv_text);
            tvText.setText(title);
            // The logout row is recognised by its visible title. It is drawn in red, centered and
            // without the arrow. The cast requires tv_text to sit inside a RelativeLayout.
            if (TextUtils.equals(pageControl.getContext().getString(R.string.user_btn_logout), title)) {
                tvText.setTextColor(Color.RED);
                view.findViewById(R.id.iv_right).setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) tvText.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            if (!TextUtils.isEmpty(params.get("ITEM_TIP"))) {
                TextView tubTip = view.findViewById(R.id.tv_tips);
                tubTip.setText(params.get("ITEM_TIP"));
                // This tag is what clearCahce later searches for to reset the displayed size.
                tubTip.setTag(params.get("ITEM_TEXT") + "_tip");
            }
            View llSegment = view.findViewById(R.id.rl_btn);
            // ITEM_TAG lets a row's click identity differ from its displayed text.
            if (!TextUtils.isEmpty(params.get("ITEM_TAG"))) {
                llSegment.setTag(params.get("ITEM_TAG"));
            } else {
                llSegment.setTag(params.get("ITEM_TEXT"));
            }
            llSegment.setOnClickListener(this);
            llSegment.setBackgroundResource(R.drawable.frm_click_listitem_bg);
            parentLin.addView(view);
        }
        parentLin.addView(getLine(true));
        linList.addView(parentLin);
    }

    /**
     * Returns a one-pixel-high, full-width divider. Non-full lines are shifted right by padding.
     */
    private View getLine(boolean isFull) {
        LinearLayout line = new LinearLayout(pageControl.getContext());
        LinearLayout.LayoutParams lineLP = new LinearLayout.LayoutParams(-1, 1);
        if (!isFull) {
            lineLP.setMargins(padding, 0, 0, 0);
        }
        line.setLayoutParams(lineLP);
        line.setBackgroundResource(R.color.line);
        return line;
    }
}
