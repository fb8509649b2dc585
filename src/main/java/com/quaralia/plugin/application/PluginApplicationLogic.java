package com.quaralia.plugin.application;

/**
 * Entry class of a plugin, named com.quaralia.&lt;plugin&gt;.plugin.ApplicationLogic. PluginApplication creates
 * it when the application starts and calls onCreate, where the plugin registers its providers.
 */
public class PluginApplicationLogic {

    public void onCreate() {
    }
}
