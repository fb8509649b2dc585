/*
 * Registers the contact provider with the plugin router as "contact"/"provider" once the base
 * application logic has started.
 */
package com.quaralia.contact.plugin;

import com.quaralia.plugin.application.PluginApplicationLogic;
import com.quaralia.plugin.router.PluginRouter;

/**
 * 通讯录插件入口：注册contact.provider
 */
public class ApplicationLogic extends PluginApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        PluginRouter.getInstance().registerProvider("contact", "provider", new ContactProvider());
    }
}
