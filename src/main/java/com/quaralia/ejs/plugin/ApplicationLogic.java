/*
 * Runs the parent setup when the plugin is created, starts the X5 web engine, and then registers
 * an EJSProvider under the name "ejs" so the router can find it.
 */
package com.quaralia.ejs.plugin;

import com.quaralia.core.application.AppUtil;
import com.quaralia.plugin.application.PluginApplicationLogic;
import com.quaralia.plugin.router.PluginRouter;
import com.tencent.smtt.sdk.QbSdk;

public class ApplicationLogic extends PluginApplicationLogic {
    private String pluginName = "ejs";

    @Override
    public void onCreate() {
        super.onCreate();
        initX5();

        // Provider 注册
        PluginRouter.getInstance()
         .registerProvider(pluginName, "provider", new EJSProvider());
    }

    private void initX5(){
        // Lets the X5 core download over mobile data as well as Wi‑Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(AppUtil.getApplication(), null);
    }
}
