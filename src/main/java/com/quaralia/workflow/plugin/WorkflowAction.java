/*
 * Handles plugin calls by the "method" parameter, compared without regard to case. "refreshView"
 * reloads data in the current workflow activity, "openLocal" starts that activity with a URL, and
 * any other value reports a data error through the callback.
 */
package com.quaralia.workflow.plugin;

import android.content.Context;
import android.content.Intent;

import com.quaralia.android.workflow.container.EpointWorkflowActivity;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.plugin.PluginAction;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 工作流 插件 action
 * 
 */
public class WorkflowAction extends PluginAction
{

    public static final String RefreshView = "refreshView";
    //打开本地的数据定义
    public static final String OpenLocal = "openLocal";
    @Override
    public void invoke(Context context, Map<String, String> params, SimpleCallBack<JsonObject> simpleCallBack) {
        // The body runs only when checkNotNull(params, simpleCallBack) returns true.
        if(checkNotNull(params,simpleCallBack)) {
            String method = params.get("method");
            if (RefreshView.equalsIgnoreCase(method)) {
                String data = params.get("data");
                // The cast needs the context to be an EpointWorkflowActivity. A ClassCastException
                // from any other context is caught and reported as a data error, as is any failure
                // inside initData.
                try {
                    ((EpointWorkflowActivity) context).initData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    dataError(simpleCallBack);
                }
            } else if(OpenLocal.equalsIgnoreCase(method)){
                String url = params.get("url");
                Intent intent = new Intent(context, EpointWorkflowActivity.class);
                // A missing "url" parameter is passed on as a null extra.
                intent.putExtra("url",url);
                context.startActivity(intent);
            } else {
                dataError(simpleCallBack);
            }
        }
    }
}
