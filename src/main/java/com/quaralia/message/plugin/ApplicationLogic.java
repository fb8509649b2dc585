/*
 * On plugin start, after the base onCreate, registers a MessageProvider with the PluginRouter
 * singleton under module message and name provider.
 */
package com.quaralia.message.plugin;

import com.quaralia.plugin.application.PluginApplicationLogic;
import com.quaralia.plugin.router.PluginRouter;

/**
 * 消息插件入口：注册message.provider
 */
public class ApplicationLogic extends PluginApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        PluginRouter.getInstance().registerProvider("message", "provider", new MessageProvider());
    }
}
