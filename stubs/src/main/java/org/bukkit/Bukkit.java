// Stand-in for the Bukkit API's Bukkit: the running server's plug-in manager and worlds, set by standin.Server.
package org.bukkit;

import java.util.*;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    public static PluginManager pluginManager;
    public static final Map<String, World> worlds = new HashMap<String, World>();

    public static PluginManager getPluginManager() { return pluginManager; }

    public static World getWorld(String name) { return worlds.get(name); }
}
