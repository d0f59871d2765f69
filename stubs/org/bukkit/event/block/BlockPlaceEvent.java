// Stand-in for the Paper server API.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

public class BlockPlaceEvent extends Event {
    private final Block placed;
    private final Player player;

    public BlockPlaceEvent(Block placed, Player player) { this.placed = placed; this.player = player; }
    public Block getBlockPlaced() { return placed; }
    public Player getPlayer() { return player; }
}
