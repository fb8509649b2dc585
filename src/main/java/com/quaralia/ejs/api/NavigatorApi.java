/*
 * Bridge module "navigator": each call changes the hosting page's navigation bar through its view
 * holder and answers success at once. Left and right buttons share setBtn. That helper keeps the
 * text view and the icon view of one slot mutually exclusive, and the icon wins whenever imageUrl
 * is non-empty.
 */
package com.quaralia.ejs.api;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ui.baseactivity.control.INbControl;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * 导航栏相关的API：标题、左右按钮（文字或图标）、显示隐藏；点击经 OnClickNbTitle / OnClickNbLeft / OnClickNbRight 回到页面
 */
public class NavigatorApi implements IBridgeImpl {
    public static String RegisterName = "navigator";

    /**
     * 设置标题：title
     */
    public static void setTitle(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        webLoader.getPageControl().getNbBar().setNbTitle(param.optString("title"));
        callback.applySuccess();
    }

    /**
     * 设置左侧按钮：text 文字或 imageUrl 图标；isShow 0 时隐藏
     */
    public static void setLeftBtn(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        INbControl.ViewHolder nb = webLoader.getPageControl().getNbBar().getViewHolder();
        setBtn(nb.nbLeftTv1, nb.nbLeftIv2, param);
        callback.applySuccess();
    }

    /**
     * 设置右侧按钮：which 序号（文字按钮 0-1、图标按钮 0-3），text 文字或 imageUrl 图标；isShow 0 时隐藏
     */
    public static void setRightBtn(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        INbControl.ViewHolder nb = webLoader.getPageControl().getNbBar().getViewHolder();
        int which = param.optInt("which", 0);
        boolean icon = !TextUtils.isEmpty(param.optString("imageUrl"));
        // The allowed range depends on the kind of button. With, say, two text slots and four icon
        // slots, which=3 passes when imageUrl is given but fails without it, and which=-1 always
        // fails.
        if (which < 0 || which >= (icon ? nb.nbRightIvs.length : nb.nbRightTvs.length)) {
            callback.applyFail("which超出范围");
            return;
        }
        // Icon-only slots beyond the text array get a null text view, which setBtn skips.
        setBtn(which < nb.nbRightTvs.length ? nb.nbRightTvs[which] : null, nb.nbRightIvs[which], param);
        callback.applySuccess();
    }

    /**
     * 显示导航栏
     */
    public static void show(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        webLoader.getPageControl().getNbBar().show();
        callback.applySuccess();
    }

    /**
     * 隐藏导航栏
     */
    public static void hide(IEJSFragment webLoader, WebView view, JSONObject param, Callback callback) {
        webLoader.getPageControl().getNbBar().hide();
        callback.applySuccess();
    }

    /** Shows the icon when imageUrl is given, else the text; isShow "0" hides both. */
    private static void setBtn(TextView tv, ImageView iv, JSONObject param) {
        // Only the exact string "0" hides the button. optString turns a numeric 0 into "0" as
        // well, while a missing key defaults to shown.
        boolean show = !"0".equals(param.optString("isShow", "1"));
        String imageUrl = param.optString("imageUrl");
        if (tv != null) {
            tv.setText(param.optString("text"));
            tv.setVisibility(show && TextUtils.isEmpty(imageUrl) ? View.VISIBLE : View.GONE);
        }
        iv.setVisibility(show && !TextUtils.isEmpty(imageUrl) ? View.VISIBLE : View.GONE);
        // With no imageUrl the image view is only hidden, so its previous picture stays loaded.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, iv);
        }
    }
}
