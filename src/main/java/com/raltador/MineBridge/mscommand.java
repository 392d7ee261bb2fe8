/*
 * Handles the minebridge command for players holding Minestore.Minebridge.admin. setkey stores the
 * devkey that Minelistener passes to each order event. setsign writes a donor's name, total and
 * donation count onto the sign at the player's eye block and appends its location to
 * signlocations, which parsesigns refreshes on later orders; removesign drops that sign's location
 * from the list. Every path returns true except a setsign for a name with no totals entry, which
 * returns false.
 */
package com.raltador.MineBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class mscommand implements CommandExecutor {

    private MineBridgeCore pl;

    public mscommand(MineBridgeCore plugin)
    {
        this.pl = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player)
        {
            Player p = (Player) sender;
            // Console and other non-player senders are turned away by the outer else, since both
            // sign subcommands need a player's eye location.
            if(p.hasPermission("Minestore.Minebridge.admin"))
            {
                // Exactly two arguments are needed; for example, setkey abc stores abc under
                // devkey.
                if(args.length == 2 && args[0].equalsIgnoreCase("setkey")) {
                    pl.getConfig().set("devkey",args[1]);
                    pl.saveConfig();
                } else if(args.length > 0 && args[0].equalsIgnoreCase("removesign"))
                {
                    // This is the block containing the player's eyes, not the block they are
                    // looking at.
                    Block b = p.getEyeLocation().getBlock();
                    if(b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN)
                    {

                        if(pl.getConfig().isSet("signlocations"))
                        {
                            List<Location> clist = (List<Location>) pl.getConfig().getList("signlocations");
                            // Removal relies on Location equality, so only an entry with the same
                            // world and coordinates goes. When none matches, the list is saved
                            // unchanged and the message is still sent.
                            clist.remove(b.getLocation());
                            pl.getConfig().set("signlocations",clist);
                            pl.saveConfig();
                            p.sendMessage(ChatColor.RED+"Sign Removed!");
                        }
                    }

                } else if(args.length == 2 && args[0].equalsIgnoreCase("setsign"))
                {
                    // The total is looked up in donated.yml under totals.<name>.
                    FileConfiguration donated = YamlConfiguration.loadConfiguration(new File(pl.getDataFolder() + "/donated.yml"));
                    // Returning false lets Bukkit show the command's usage text as well as this
                    // message.
                    if(!donated.isSet("totals."+args[1])) {
                        p.sendMessage(ChatColor.RED+"oops that player has not donated before or is not in the database");
                        return false;
                    }
                    Block b = p.getEyeLocation().getBlock();
                    if(b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN) {
                        int count = 0;
                        List<String> data = donated.getStringList("donations");
                        for (int i = 0; i < data.size(); i++) {
                            String[] spl = data.get(i).split("-");
                            // This is the same name-amount match that parsesigns uses, ignoring
                            // case.
                            if (spl[0].equalsIgnoreCase(args[1])) {
                                count = count + 1;
                            }
                        }
                        Sign s = (Sign) b.getState();
                        s.setLine(0, ChatColor.GOLD + args[1]);
                        s.setLine(1, ChatColor.DARK_GREEN + "Total:" + ChatColor.GOLD + donated.getDouble("totals." + args[1]));
                        s.setLine(2, ChatColor.DARK_GREEN + "in " + ChatColor.GOLD + count);
                        s.setLine(3, ChatColor.DARK_GREEN + "Donations");
                        s.update();
                        List<Location> clist = new ArrayList<Location>();
                        // Duplicate locations are not filtered, so setting the same sign twice
                        // stores it twice.
                        if (pl.getConfig().isSet("signlocations")) {
                            clist = (List<Location>) pl.getConfig().getList("signlocations");
                            clist.add(b.getLocation());
                        } else {
                            clist.add(b.getLocation());
                        }
                        pl.getConfig().set("signlocations", clist);
                        pl.saveConfig();
                        p.sendMessage(ChatColor.GREEN+"Sign Added!");
                        return true;
                    }
                    else {
                        p.sendMessage(ChatColor.RED+"Oops thats not a sign");
                    }
                }
                else {
                    sender.sendMessage(ChatColor.RED + "invalid arguments");
                }
            } else {
                sender.sendMessage(ChatColor.RED + "Not enough permissions");
            }
        } else
        {
            sender.sendMessage("Command can only be run by a player");
        }
        // Every other outcome, including the errors reported by message, returns true, so no usage
        // text is shown.
        return true;
    }
}
