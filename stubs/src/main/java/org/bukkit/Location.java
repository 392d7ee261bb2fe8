// Stand-in for the Bukkit API's Location: a world and x, y, z, stored in YAML as a map tagged with its class.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class Location {

    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Bukkit's serialize also gives yaw and pitch and adds no "==" entry; its YAML layer writes
     * that tag.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("==", "org.bukkit.Location");
        map.put("world", world.getName());
        map.put("x", x);
        map.put("y", y);
        map.put("z", z);
        return map;
    }

    public static Location deserialize(Map<String, Object> map) {
        return new Location(Bukkit.getWorld((String) map.get("world")), (Double) map.get("x"), (Double) map.get("y"), (Double) map.get("z"));
    }

    @Override
    public boolean equals(Object o) { return o instanceof Location && serialize().equals(((Location) o).serialize()); }

    @Override
    public int hashCode() { return serialize().hashCode(); }
}
