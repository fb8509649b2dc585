/*
 * Registers a separate WorkflowAction under each of the names "workflow" and "operation", so both
 * names lead to the same handling code.
 */
package com.quaralia.workflow.plugin;

import com.quaralia.plugin.PluginProvider;

public class WorkflowProvider extends PluginProvider
{

    @Override
    protected void registerActions ()
    {
        registerAction("workflow", new WorkflowAction());
        registerAction("operation", new WorkflowAction());
    }

}
