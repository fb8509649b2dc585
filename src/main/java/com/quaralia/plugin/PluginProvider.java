package com.quaralia.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * A plugin's provider: a named set of actions. Subclasses register their actions in registerActions,
 * which runs when the provider is created.
 */
public abstract class PluginProvider {
    private final Map<String, PluginAction> actions = new HashMap<>();

    public PluginProvider() {
        registerActions();
    }

    protected abstract void registerActions();

    protected void registerAction(String actionName, PluginAction action) {
        actions.put(actionName, action);
    }

    public PluginAction getAction(String actionName) {
        return actions.get(actionName);
    }
}
