// Stand-in for the Bukkit API's Block: a type and, for a sign, the four lines the world holds.
package org.bukkit.block;

import org.bukkit.*;

public class Block {

    private final Location location;
    private Material type = Material.AIR;
    String[] lines = {"", "", "", ""};

    public Block(Location location) { this.location = location; }

    public Material getType() { return type; }

    public void setType(Material type) {
        this.type = type;
        lines = new String[] {"", "", "", ""};
    }

    public Location getLocation() { return location; }

    /** A copy of the block: changes reach the world only through update(). */
    public BlockState getState() { return type == Material.SIGN || type == Material.WALL_SIGN ? new Sign(this) : new BlockState(); }
}
