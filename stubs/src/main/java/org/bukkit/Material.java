// Stand-in for the Bukkit API's Material: the block types the plug-in tells apart.
package org.bukkit;

public enum Material {
    AIR, SIGN, WALL_SIGN
}
