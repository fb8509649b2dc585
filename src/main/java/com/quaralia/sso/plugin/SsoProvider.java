/*
 * Registers the two SSO actions: serverOperation for SsoModel network calls and localOperation for
 * reading the saved token.
 */
package com.quaralia.sso.plugin;

import com.quaralia.plugin.PluginProvider;

/**
 * 安全认证模块-统一认证接口
 */

public class SsoProvider extends PluginProvider {

    @Override
    protected void registerActions() {
        registerAction("serverOperation", new ServerOperationAction());
        registerAction("localOperation", new LocalOperationAction());
    }
}
