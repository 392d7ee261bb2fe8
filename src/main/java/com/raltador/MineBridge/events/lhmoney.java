/*
 * Feeds LeaderHeads a total-donated ranking registered as ms-amount with the MONEY board type,
 * scoring each player by totals.<name> read fresh from donated.yml on every call.
 */
package com.raltador.MineBridge.events;

import java.io.File;
import java.util.Arrays;

import me.robin.leaderheads.datacollectors.OnlineDataCollector;
import me.robin.leaderheads.objects.BoardType;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class lhmoney extends OnlineDataCollector {

    public lhmoney()
    {
        super("ms-amount", "MCGMineBridge", BoardType.MONEY,
                "&bMinestore Top Donations", "topdonated", Arrays.asList(null, "&2{name} donated", "&e{amount}", null));
    }
    @Override
    public Double getScore(Player player) {
        File datafile = new File("plugins"+File.separator+"MCGMineBridge"+File.separator+"donated.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(datafile);
        String pn  = player.getName();
        // A player with no totals entry scores 0.0, the getDouble default.
        return config.getDouble("totals." + pn);
    }
}
