/*
 * Feeds LeaderHeads a donation-count ranking registered as ms-donated with the DEFAULT board type.
 * getScore reloads donated.yml on each call and returns how many donations entries start with the
 * player's name, compared ignoring case.
 */
package com.raltador.MineBridge.events;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import me.robin.leaderheads.datacollectors.OnlineDataCollector;
import me.robin.leaderheads.objects.BoardType;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class lhdonated extends OnlineDataCollector {

    public lhdonated()
    {
        super("ms-donated", "MCGMineBridge", BoardType.DEFAULT,
                "&bMinestore Top Donators", "topdonators", Arrays.asList(null, "&2{name} donated", "&e{amount} times", null));
        //minestore top donators
    }

    @Override
    public Double getScore(Player player) {
        File datafile = new File("plugins"+File.separator+"MCGMineBridge"+File.separator+"donated.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(datafile);
        // The score is returned as a Double, and a player with no entries scores 0.0.
        Double count = 0.0;
        String pn  = player.getName();
        List<String> data = config.getStringList("donations");
        for (int i = 0; i < data.size(); i++) {
            // Entries have the name-amount form that Minelistener writes, and only the part before
            // the first hyphen is compared.
            String[] spl = data.get(i).split("-");
            if (spl[0].equalsIgnoreCase(pn)) {
                count = count + 1;
            }
        }
        return count;
    }
}
