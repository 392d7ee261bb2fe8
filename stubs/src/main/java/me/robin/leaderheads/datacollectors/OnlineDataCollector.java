// Stand-in for LeaderHeads' OnlineDataCollector: registers itself as a board that ranks online players by getScore.
package me.robin.leaderheads.datacollectors;

import java.util.*;

import me.robin.leaderheads.objects.BoardType;
import org.bukkit.entity.Player;

public abstract class OnlineDataCollector {

    public static final Map<String, OnlineDataCollector> boards = new HashMap<String, OnlineDataCollector>();

    public OnlineDataCollector(String name, String pluginName, BoardType type, String title, String command, List<String> lines) {
        boards.put(name, this);
    }

    public abstract Double getScore(Player player);
}
