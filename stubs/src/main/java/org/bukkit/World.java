// Stand-in for the Bukkit API's World: a name and the blocks that were touched, air elsewhere.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {

    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        List<Integer> key = Arrays.asList(x, y, z);
        if (!blocks.containsKey(key)) {
            blocks.put(key, new Block(new Location(this, x, y, z)));
        }
        return blocks.get(key);
    }
}
