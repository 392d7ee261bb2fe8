// Stand-in for the Bukkit API's BlockState: a copy of a block.
package org.bukkit.block;

public class BlockState {
}
