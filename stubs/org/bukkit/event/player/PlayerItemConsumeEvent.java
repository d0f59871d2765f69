// Stand-in for the Paper server API.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class PlayerItemConsumeEvent extends PlayerEvent {
    private final ItemStack item;

    public PlayerItemConsumeEvent(Player player, ItemStack item) { super(player); this.item = item; }
    public ItemStack getItem() { return item; }
}
