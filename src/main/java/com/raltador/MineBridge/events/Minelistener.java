package com.raltador.MineBridge.events;

import com.raltador.MineBridge.MineBridgeCore;
import com.raltador.Minestore.devapi.OrderCompleteEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class Minelistener implements Listener {

    private MineBridgeCore pl;

    public Minelistener(MineBridgeCore plugin)
    {
        this.pl = plugin;
    }

    @EventHandler
    public void execute(OrderCompleteEvent e) {

        // Both the player and the amount are fetched by passing the devkey string from config.yml
        // to the event.
        Player p = e.getplayer(pl.getConfig().getString("devkey"));
        Double amount = e.getAmount(pl.getConfig().getString("devkey"));
        File conf = new File(pl.getDataFolder() + "/donated.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(conf);
        List<String> donatorlist;
        // Both branches add the same entry, and the list is created only when the file has none
        // yet; a first order from Steve for 5.0 stores ["Steve-5.0"].
        if (config.isSet("donations")) {
            donatorlist = config.getStringList("donations");
            donatorlist.add(p.getName() + "-" + amount);
            config.set("donations", donatorlist);
        } else {
            donatorlist = new ArrayList<String>();
            donatorlist.add(p.getName() + "-" + amount);
            config.set("donations", donatorlist);
        }
        // This keeps a running total per player name: Steve paying 5.0 and then 2.5 leaves
        // totals.Steve at 7.5.
        if (config.isSet("totals." + p.getName())) {
            config.set("totals." + p.getName(), config.getDouble("totals." + p.getName()) + amount);
        } else {
            config.set("totals." + p.getName(), amount);
        }
        // The file must be saved before parsesigns runs, because parsesigns reloads donated.yml
        // from disk rather than using this in-memory copy.
        try {
            config.save(conf);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if(pl.getConfig().getBoolean("hooks.MCGsignsystem")) {
            parsesigns();
        }
    }

    public void parsesigns()
    {
        if(pl.getConfig().isSet("signlocations")) {
            boolean err = false;
            // The unchecked cast expects the list to hold the Location objects that setsign
            // stored.
            List<Location> clist = (List<Location>) pl.getConfig().getList("signlocations");
            // Counts and totals come from donated.yml, as execute writes them.
            FileConfiguration donated = YamlConfiguration.loadConfiguration(new File(pl.getDataFolder() + "/donated.yml"));
            for(int i =0;i<clist.size();i++)
            {
                Location loc = clist.get(i);
                // Only sign blocks are refreshed; any other block at a stored location is dropped
                // from the list.
                if(loc.getBlock().getType() == Material.SIGN || loc.getBlock().getType() == Material.WALL_SIGN)
                {
                    Sign si = (Sign) loc.getBlock().getState();
                    String name = "";
                    if(si.getLine(0).length() > 1) {
                        name = ChatColor.stripColor(si.getLine(0));
                    } else
                    {
                        System.out.println("ERROR -- Sign found but invalid data on sign! Please check existing donatorsigns");
                        return;
                    }
                    int count = 0;
                    List<String> data = donated.getStringList("donations");
                    // This counts the entries whose text before the first hyphen matches the name,
                    // ignoring case, so two orders by Steve give 2.
                    for (int s = 0; s < data.size(); s++) {
                        String[] spl = data.get(s).split("-");
                        if (spl[0].equalsIgnoreCase(name)) {
                            count = count + 1;
                        }
                    }
                    // getDouble yields 0.0 when the name has no totals entry.
                    si.setLine(1,ChatColor.DARK_GREEN + "Total:" + ChatColor.GOLD + donated.getDouble("totals." + name));
                    si.setLine(2,ChatColor.DARK_GREEN + "in " + ChatColor.GOLD + count);
                    si.update();
                } else
                {
                    System.out.println("Warning donatorsign not found removing it from system");
                    clist.remove(i);
                    // the next entry has shifted into index i
                    i--;
                    err = true;
                }
                // Once a removal has happened, the shortened list is written back to config.yml on
                // this pass and on every later pass.
                if(err)
                {
                    pl.getConfig().set("signlocations",clist);
                    pl.saveConfig();
                }
            }
        } else
        {
            System.out.println("No donatorsigns found skipping update");
        }
    }
}
