package com.quaralia.sm.plugin;

import com.quaralia.plugin.application.PluginApplicationLogic;
import com.quaralia.plugin.router.PluginRouter;

/**
 * Entry of the sm plugin: registers SmProvider as "sm.provider".
 */
public class ApplicationLogic extends PluginApplicationLogic {
    private String pluginName = "sm";

    @Override
    public void onCreate() {
        super.onCreate();
        PluginRouter.getInstance().registerProvider(pluginName, "provider", new SmProvider());
    }
}
