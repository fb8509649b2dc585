/*
 * Plugin action that opens a page URL in EJSWebLoader. It reads pageurl, orientation and pagestyle
 * from the params, and an ejs_orientation query parameter in the URL overrides the passed
 * orientation. The values are packed into an EJSBean that travels with the Intent. It then starts
 * the activity and reports success with a null body.
 */
package com.quaralia.ejs.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.util.common.StringUtil;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.view.EJSWebLoader;
import com.quaralia.plugin.PluginAction;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 在EJSWebLoader中打开新页面.
 *
 */
public class OpenNewPageAction extends PluginAction {

    @Override
    public void invoke(final Context context, final Map<String, String> params,
            final SimpleCallBack<JsonObject> callBack) {
        if (checkNotNull(params, callBack)) {
            String pageurl = params.get("pageurl");
            String orientation = params.get("orientation");//屏幕方向
            String pagestyle = params.get("pagestyle");//标题栏类型
            if (checkNotNull(pageurl, callBack)) {
                Uri pageUrlParse = Uri.parse(pageurl);
                if (pageUrlParse != null) {
                    // 链接中的方向参数优先于传入的参数
                    String queryOrientation = pageUrlParse.getQueryParameter("ejs_orientation");
                    // For example, a passed orientation "1" with a URL query of ejs_orientation=0
                    // ends up as "0". An empty or absent query value keeps the passed one.
                    if (!TextUtils.isEmpty(queryOrientation)) {
                        orientation = queryOrientation;
                    }
                }

                Intent intent = new Intent(context, EJSWebLoader.class);
                EJSBean temBean = new EJSBean(pageurl);
                if (!TextUtils.isEmpty(orientation)) {
                    // 1 is the fallback handed to parse2int. When orientation is empty, the bean
                    // keeps its own default and no separate "orientation" extra is added.
                    temBean.orientation = StringUtil.parse2int(orientation, 1);
                    intent.putExtra("orientation", temBean.orientation);
                }
                if (!TextUtils.isEmpty(pagestyle)) {
                    temBean.pageStyle = StringUtil.parse2int(pagestyle, 1);
                }
                intent.putExtra("bean", temBean);
                context.startActivity(intent);

                // Success only means the activity was launched; nothing from the opened page is
                // returned.
                if (callBack != null) {
                    callBack.onResponse(null);
                }
            }
        }
    }
}
