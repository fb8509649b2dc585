/*
 * Registers two actions, serverOperation and localOperation, each backed by one instance created
 * here.
 */
package com.quaralia.message.plugin;

import com.quaralia.plugin.PluginProvider;

/**
 * 消息插件契约：serverOperation调用消息服务及MQTT推送，localOperation读写本地消息缓存
 */
public class MessageProvider extends PluginProvider {

    @Override
    protected void registerActions() {
        registerAction("serverOperation", new ServerOperationAction());
        registerAction("localOperation", new LocalOperationAction());
    }
}
