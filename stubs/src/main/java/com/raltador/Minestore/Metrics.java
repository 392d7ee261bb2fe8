// Stand-in for Minestore's Metrics: plain, no metrics server is reached.
package com.raltador.Minestore;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    public Metrics(JavaPlugin plugin) {
    }
}
