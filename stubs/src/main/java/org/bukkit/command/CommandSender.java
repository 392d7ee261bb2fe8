// Stand-in for the Bukkit API's CommandSender: prints what it is sent as "[name] text"; an op has every permission.
package org.bukkit.command;

import java.io.PrintStream;

import org.bukkit.ChatColor;

public class CommandSender {

    private final String name;
    private final boolean op;
    private final PrintStream out;

    public CommandSender(String name, boolean op, PrintStream out) {
        this.name = name;
        this.op = op;
        this.out = out;
    }

    public String getName() { return name; }

    public void sendMessage(String message) { out.println("[" + name + "] " + ChatColor.stripColor(message)); }

    public boolean hasPermission(String permission) { return op; }
}
