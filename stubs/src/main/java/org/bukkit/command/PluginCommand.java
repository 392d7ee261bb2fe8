// Stand-in for the Bukkit API's PluginCommand: runs its executor, sends the usage on false, refuses for a disabled plug-in.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

    private final String usage;
    private final Plugin plugin;
    private CommandExecutor executor;

    public PluginCommand(String usage, Plugin plugin) {
        this.usage = usage;
        this.plugin = plugin;
    }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void execute(CommandSender sender, String label, String[] args) {
        if (!plugin.isEnabled()) {
            sender.sendMessage("Cannot run /" + label + ": " + plugin.getName() + " is disabled");
        } else if (executor == null || !executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
