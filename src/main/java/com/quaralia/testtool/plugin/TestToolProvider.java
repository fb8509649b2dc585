/*
 * Exposes a single action, "operation", backed by a new TestToolAction when the provider registers
 * its actions.
 */
package com.quaralia.testtool.plugin;

import com.quaralia.plugin.PluginProvider;

public class TestToolProvider extends PluginProvider {

    @Override
    protected void registerActions() {
        registerAction("operation", new TestToolAction());
    }
}
