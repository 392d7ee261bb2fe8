/*
 * Bootstraps the plugin on enable by merging the bundled config defaults into config.yml, starting
 * the metrics object, then registering the PlaceholderAPI expansion and the two LeaderHeads
 * collectors. Each hook registers only when its plugin is installed and its hooks flag in config
 * is true. checkaddons records any successful hook in the shared found flag, which onEnable reads
 * right after, so checkaddons must run before the listener and the minebridge command are
 * registered. With no hook the plugin disables itself and registers neither.
 */
package com.raltador.MineBridge;

import com.raltador.MineBridge.events.Minelistener;
import com.raltador.MineBridge.events.PlaceHolderAPI;
import com.raltador.MineBridge.events.lhdonated;
import com.raltador.MineBridge.events.lhmoney;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MineBridgeCore extends JavaPlugin {

    /**
     * Set by checkaddons when at least one hook registers; read by onEnable to decide whether the
     * plugin stays enabled.
     */
    private boolean found = false;
    private Logger log = Logger.getLogger("Minecraft");

    @Override
    public void onEnable() {
        // Reset so that a re-enable recomputes the hooks from scratch instead of keeping a true
        // from an earlier run.
        found = false;
        log.info("Checking Config...");
        getConfig().options().copyDefaults(true);
        saveConfig();
        if(!getConfig().isSet("version"))
        {
            saveDefaultConfig();
            log.info("Config File Written!");
        }
        log.info("Config Check OK!");
        log.info("Starting Metrics");
        new com.raltador.Minestore.Metrics(this);
        log.info("Registering Addons");
        this.checkaddons();
        if(!found)
        {
            log.warning("No supported plugins found -- Disabling");
            Bukkit.getPluginManager().disablePlugin(this);
            // Returning here keeps the listener and the command off a plugin that has just been
            // disabled.
            return;
        }
        Bukkit.getPluginManager().registerEvents(new Minelistener(this), this);
        log.info("Registering Commands");
        this.registercommand();
        log.info("All set!");
    }

    @Override
    public void onDisable() {
        log.info("Deactivating ActionBridge");
    }

    public void registercommand()
    {
        getCommand("minebridge").setExecutor(new mscommand(this));
    }

    public void checkaddons()
    {
        PluginManager pm = Bukkit.getPluginManager();
        Plugin placeholderapi = pm.getPlugin("PlaceholderAPI");
        if (placeholderapi != null && getConfig().getBoolean("hooks.PlaceHolderAPI")) {
            new PlaceHolderAPI().register();
            found = true;
            log.info("PlaceHolderAPI found added Placeholder reporting");
        }
        Plugin leaderheads = pm.getPlugin("LeaderHeads");
        if(leaderheads != null && getConfig().getBoolean("hooks.leaderheads"))
        {
            new lhdonated();
            new lhmoney();
            found = true;
            log.info("Leaderheads found added statistics");
        }
    }

}
