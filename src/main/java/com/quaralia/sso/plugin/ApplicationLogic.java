package com.quaralia.sso.plugin;

import com.quaralia.plugin.application.PluginApplicationLogic;
import com.quaralia.plugin.router.PluginRouter;

/**
 * Entry of the sso plugin: registers SsoProvider as "sso.provider".
 */
public class ApplicationLogic extends PluginApplicationLogic {
    private String pluginName = "sso";

    @Override
    public void onCreate() {
        super.onCreate();
        PluginRouter.getInstance().registerProvider(pluginName, "provider", new SsoProvider());
    }
}
