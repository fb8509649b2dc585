/*
 * Registers a single action, openNewPage, handled by a new OpenNewPageAction instance.
 */
package com.quaralia.ejs.plugin;

import com.quaralia.plugin.PluginProvider;

/**
 * EJS插件的 provider：ejs.provider.openNewPage
 */
public class EJSProvider extends PluginProvider {

    @Override
    protected void registerActions() {
        registerAction("openNewPage", new OpenNewPageAction());
    }
}
