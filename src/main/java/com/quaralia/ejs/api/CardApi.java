/*
 * Bridge module "card". It lets a page embedded as a card add a button to the card's title bar. A
 * click on that button goes back through the fragment's navigation-bar click handler with the
 * index the page chose.
 */
package com.quaralia.ejs.api;

import android.view.View;

import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ui.baseactivity.control.INbControl;
import com.quaralia.ui.widget.cardview.CardView;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * 首页卡片相关的API：卡片标题栏的右侧按钮，点击经 OnCardClickNbRight 回到页面
 */
public class CardApi implements IBridgeImpl {
    public static String RegisterName = "card";

    /**
     * 设置卡片右侧按钮：text 文字，which 回传的序号（1 展开卡片，其余还原）
     */
    public static void setRightBtn(final IEJSFragment webLoader, WebView view, final JSONObject param, Callback callback) {
        // Fails at once when the fragment is not hosted in a CardView, for example on a
        // full-screen page, and no button is added.
        if (!(webLoader.getCardView() instanceof CardView)) {
            callback.applyFail("当前页面不是卡片");
            return;
        }
        ((CardView) webLoader.getCardView()).addTitleBtn(param.optString("text"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((INbControl.INbOnClick) webLoader).onNbRight(v, param.optInt("which", 0));
            }
        });
        callback.applySuccess();
    }
}
