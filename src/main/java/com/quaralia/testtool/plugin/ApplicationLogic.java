/*
 * On plugin startup registers a TestToolProvider under "testtool" and "provider", so routed
 * requests reach its "operation" action.
 */
package com.quaralia.testtool.plugin;

import com.quaralia.plugin.application.PluginApplicationLogic;
import com.quaralia.plugin.router.PluginRouter;

/**
 * 测试工具插件入口：testtool.provider.operation
 */
public class ApplicationLogic extends PluginApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        PluginRouter.getInstance().registerProvider("testtool", "provider", new TestToolProvider());
    }
}
