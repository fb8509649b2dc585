// Stand-in for the maker's IM plug-in "qim" (its IM client and server cannot be had): registers qim.provider with
// the actions the app routes to: serverOperation and localOperation (OperationAction: answers, no IM connection)
// and openNewPage (OpenNewPageAction: one plain page showing what was asked, no messaging).
package com.quaralia.qim.plugin;

import com.quaralia.plugin.PluginProvider;
import com.quaralia.plugin.application.PluginApplicationLogic;
import com.quaralia.plugin.router.PluginRouter;

public class ApplicationLogic extends PluginApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        PluginRouter.getInstance().registerProvider("qim", "provider", new PluginProvider() {
            @Override
            protected void registerActions() {
                registerAction("serverOperation", new OperationAction());
                registerAction("localOperation", new OperationAction());
                registerAction("openNewPage", new OpenNewPageAction());
            }
        });
    }
}
