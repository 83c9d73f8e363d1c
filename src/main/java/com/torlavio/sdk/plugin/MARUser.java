/*
 * Lazily created forwarder to the channel's user plugin set by init. With no plugin, isSupport is
 * false and the calls do nothing, so no age arrives through MARSDK.onResult.
 */
package com.torlavio.sdk.plugin;

import com.torlavio.sdk.base.IUser;

/** Hands on to the channel's user plugin; with none, nothing is supported. */
public class MARUser {
    private static MARUser instance;
    private IUser userPlugin;

    public static MARUser getInstance() {
        if (instance == null) {
            instance = new MARUser();
        }
        return instance;
    }

    /**
     * A later call replaces the plugin; ExampleRun swaps channels this way.
     */
    public void init(IUser plugin) {
        userPlugin = plugin;
    }

    public boolean isSupport(String method) {
        return userPlugin != null && userPlugin.isSupport(method);
    }

    public void queryAntiAddiction() {
        if (userPlugin != null) userPlugin.queryAntiAddiction();
    }

    public void realNameRegister() {
        if (userPlugin != null) userPlugin.realNameRegister();
    }
}
