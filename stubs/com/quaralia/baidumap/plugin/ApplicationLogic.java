// Stand-in for the maker's map plug-in "baidumap" (its map and location SDK cannot be had): registers
// baidumap.provider with the one action the app routes to, location (method openMap).
package com.quaralia.baidumap.plugin;

import com.quaralia.plugin.PluginProvider;
import com.quaralia.plugin.application.PluginApplicationLogic;
import com.quaralia.plugin.router.PluginRouter;

public class ApplicationLogic extends PluginApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        PluginRouter.getInstance().registerProvider("baidumap", "provider", new PluginProvider() {
            @Override
            protected void registerActions() {
                registerAction("location", new LocationAction());
            }
        });
    }
}
