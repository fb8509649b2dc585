/*
 * On plugin start, registers the workflow provider with the plugin router under two keys and
 * exposes the workflow JavaScript API through the JS bridge.
 */
package com.quaralia.workflow.plugin;

import com.quaralia.android.workflow.container.ejsapi.EpointWorkflowApi;
import com.quaralia.ejs.jsbridge.JSBridge;
import com.quaralia.plugin.application.PluginApplicationLogic;
import com.quaralia.plugin.router.PluginRouter;

/**
 * @typename：工作流进程逻辑程类
 */
public class ApplicationLogic extends PluginApplicationLogic
{

    private String pluginName = "workflow";

    @Override
    public void onCreate ()
    {
        super.onCreate();
        // Each key gets its own WorkflowProvider instance, so callers reach the same actions
        // through either "workflow" or "provider".
        PluginRouter.getInstance().registerProvider(pluginName, "workflow", new WorkflowProvider());
        PluginRouter.getInstance().registerProvider(pluginName, "provider", new WorkflowProvider());
        JSBridge.register(EpointWorkflowApi.RegisterName, EpointWorkflowApi.class);
    }

}
