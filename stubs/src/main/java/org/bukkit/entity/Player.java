// Stand-in for the Bukkit API's Player: an online player whose eyes are at a location.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements OfflinePlayer {

    private final Location eyes;

    public Player(String name, Location eyes, boolean op, PrintStream out) {
        super(name, op, out);
        this.eyes = eyes;
    }

    public Location getEyeLocation() { return eyes; }
}
