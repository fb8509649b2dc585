/*
 * Registers one action under "operation", reached as "sm.provider.operation" once ApplicationLogic
 * adds the provider.
 */
package com.quaralia.sm.plugin;

import com.quaralia.plugin.PluginProvider;

/**
 * National-standard cryptography.
 */
public class SmProvider extends PluginProvider {

    @Override
    protected void registerActions() {
        registerAction("operation", new OperationAction());
    }
}
