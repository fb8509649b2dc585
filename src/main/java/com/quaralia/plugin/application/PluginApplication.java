package com.quaralia.plugin.application;

import com.quaralia.core.application.FrmApplication;

/**
 * Application that starts the plugins: for each known plugin name whose class
 * com.quaralia.&lt;plugin&gt;.plugin.ApplicationLogic is present, it creates that class and calls onCreate,
 * so the plugin's providers register with PluginRouter. Plugins that are not built in are skipped.
 */
public class PluginApplication extends FrmApplication {

    /**
     * Plugin names the app knows of, in start order.
     */
    public static final String[] PLUGINS = {"ejs", "sso", "sm", "workflow", "message", "contact", "testtool",
            "qim", "fastmsg", "ccim", "qimvideo", "speech", "baidumap"};

    @Override
    public void onCreate() {
        super.onCreate();
        if (!isMainProcess()) {
            return;
        }
        for (String plugin : PLUGINS) {
            Class<?> logicClass;
            try {
                logicClass = Class.forName(logicClassName(plugin));
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ((PluginApplicationLogic) logicClass.newInstance()).onCreate();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static String logicClassName(String plugin) {
        return "com.quaralia." + plugin + ".plugin.ApplicationLogic";
    }
}
