// Stand-in for the Paper server API.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class PlayerInteractEvent extends PlayerEvent {
    private final ItemStack item;

    public PlayerInteractEvent(Player player, ItemStack item) { super(player); this.item = item; }
    public ItemStack getItem() { return item; }
}
