/*
 * Binds the two action names callers route to: remote contact-service calls and local
 * contact-database operations.
 */
package com.quaralia.contact.plugin;

import com.quaralia.plugin.PluginProvider;

/**
 * 通讯录插件契约：serverOperation调用通讯录服务，localOperation读写本地通讯录库
 */
public class ContactProvider extends PluginProvider {

    @Override
    protected void registerActions() {
        registerAction("serverOperation", new ServerOperationAction());
        registerAction("localOperation", new LocalOperationAction());
    }
}
