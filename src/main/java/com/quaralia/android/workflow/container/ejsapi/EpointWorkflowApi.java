/*
 * Static bridge handlers let pages in the EJS web view drive the hosting workflow screen. Each
 * handler either casts the page's activity to EpointWorkflowActivity or uses the
 * EpointWorkflowContainerUtil singleton, does one step, and reports through the callback. Any
 * exception, including a ClassCastException when the page sits in a different activity, is printed
 * and passed to applyFail as its text. setDzFilePath stores the path that openSignature later
 * hands to the signature screen. registerEvent and postEvent pair up by a string key, and
 * postEvent fans its data out to every EJS web view the activity holds.
 */
package com.quaralia.android.workflow.container.ejsapi;

import android.content.Context;
import android.content.Intent;

import com.quaralia.android.workflow.container.EpointWorkflowActivity;
import com.quaralia.android.workflow.container.EpointWorkflowContainerUtil;
import com.quaralia.core.util.reflect.ReflectUtil;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.EJSFragment;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ejs.view.webview.EJSWebView;
import com.quaralia.ui.baseactivity.FrmBaseFragment;
import com.quaralia.ui.widget.toast.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 电子表单插件，ejsapi
 *
 */
public class EpointWorkflowApi implements IBridgeImpl {

    /**
     * Bridge namespace that pages use to address these handlers.
     */
    public static String RegisterName = "epointtodo";

    /**
     * 初始化
     *
     * @param page     当前fragment
     * @param webView  当前webView
     * @param params   参数数据
     * @param callback 回调
     */
    public static void refreshView(IEJSFragment page, EJSWebView webView, JSONObject params, Callback callback) {
        try {
            ((EpointWorkflowActivity )page.getPageControl().getActivity()).initData(params.toString());
            callback.applySuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.applyFail(e.toString());
        }
    }

    /**
     * 获取表单数据
     */
    public static void getData(IEJSFragment page, EJSWebView webView, JSONObject params, Callback callback) {
        try {
            // The activity's form data becomes the success payload.
            callback.applySuccess(((EpointWorkflowActivity)page.getPageControl().getActivity()).getData());
        } catch (Exception e) {
            e.printStackTrace();
            callback.applyFail(e.toString());
        }
    }

    /**
     * 保存或提交表单数据
     */
    public static void setData(IEJSFragment page, EJSWebView webView, JSONObject params, Callback callback) {
        try {
            ((EpointWorkflowActivity)page.getPageControl().getActivity()).setData(params);
            callback.applySuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.applyFail(e.toString());
        }
    }

    /**
     * 打开手写签名
     */
    public static void openSignature(IEJSFragment page, EJSWebView webView, JSONObject params, Callback callback) {
        try {
            // The signature screen is found by class name at runtime, with no compile-time
            // reference. goSignView(Context, String, String) receives the activity, the dzFilePath
            // last stored on the singleton, and the literal "0".
            ReflectUtil.invokeMethod("com.quaralia.writesignlib.write.activiy.EpointHandWriteActivity", "goSignView" , new Class[] {Context.class, String.class, String.class}, new Object[] {page.getPageControl().getActivity(), EpointWorkflowContainerUtil.getInstance().dzFilePath, "0"} );
            callback.applySuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.applyFail(e.toString());
        }
    }

    /**
     * wps
     */
    public static void openTextEditor(IEJSFragment page, EJSWebView webView, JSONObject params, Callback callback) {
        try {
            Intent openIntent = EpointWorkflowContainerUtil.getInstance().getOpenIntent(page.getPageControl().getActivity());
            // A null intent fails with a message but no toast, unlike the exception path below.
            if (openIntent == null) {
                callback.applyFail("文件打开失败");
                return;
            }
            page.getPageControl().getActivity().startActivity(openIntent);
            callback.applySuccess();
        } catch (Exception e) {
            // Any exception from building or starting the intent, such as no installed app
            // handling it, shows an install prompt before failing.
            ToastUtil.toastShort(page.getPageControl().getActivity(),"请安装WPS");
            e.printStackTrace();
            callback.applyFail(e.toString());
        }
    }

    public static void setZwFilePath(IEJSFragment page, EJSWebView webView, JSONObject params, Callback callback) {
        try {
            // optString returns an empty string for a missing key, so a call without zwFilePath
            // overwrites the stored path instead of keeping the old one.
            EpointWorkflowContainerUtil.getInstance().zwFilePath = params.optString("zwFilePath");
            callback.applySuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.applyFail(e.toString());
        }
    }

    public static void setDzFilePath(IEJSFragment page, EJSWebView webView, JSONObject params, Callback callback) {
        try {
            // Same rule as zwFilePath: a missing dzFilePath key overwrites the stored path.
            EpointWorkflowContainerUtil.getInstance().dzFilePath = params.optString("dzFilePath");
            callback.applySuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.applyFail(e.toString());
        }
    }

    public static void registerEvent(IEJSFragment page, EJSWebView webView, JSONObject params, Callback callback) {
        try {
            // The callback's port is stored under the key so a later postEvent with that key can
            // reach this page. Registering the same key again replaces the earlier port.
            String key = params.optString("key");
            ((EpointWorkflowActivity)page.getPageControl().getActivity()).pcAndH5Data.put(key, callback.getPort());
        } catch (Exception e) {
            e.printStackTrace();
            callback.applyFail(e.toString());
        }
    }

    public static void postEvent(IEJSFragment page, EJSWebView webView, JSONObject params, Callback callback) {
        try {
            String key = params.optString("key");

            // getJSONObject throws when data is missing or not an object, which ends in applyFail.
            // Each value is flattened to its string form, so data {"n":1} yields the map entry n
            // -> "1".
            JSONObject jsonObject = params.getJSONObject("data");
            Iterator<String> iterator = jsonObject.keys();
            Map<String, Object> map = new HashMap<String, Object>();
            while (iterator.hasNext()) {
                String jsonKey = iterator.next();
                String value = jsonObject.getString(jsonKey);
                map.put(jsonKey, value);
            }
            EpointWorkflowActivity epointTodoActivity = ((EpointWorkflowActivity)page.getPageControl().getActivity());
            // The main EJS web view is called first, then every EJSFragment in the activity's
            // fragments list, all with the same key and map.
            epointTodoActivity.callJS(key, epointTodoActivity.ejsFragment.getEjsWebView(), map);
            for (FrmBaseFragment frmBaseFragment : epointTodoActivity.fragments)
            {
                if (frmBaseFragment instanceof EJSFragment)
                {
                    epointTodoActivity.callJS(key, ((EJSFragment)frmBaseFragment).getEjsWebView(), map);
                }
            }

            // Success is sent only after all web views were called. One throwing call skips the
            // remaining views and fails the request.
            callback.applySuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.applyFail(e.toString());
        }
    }
}
