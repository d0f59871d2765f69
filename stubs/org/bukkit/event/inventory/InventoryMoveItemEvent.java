// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryMoveItemEvent extends Event {
    private final Inventory source;
    private final ItemStack item;

    public InventoryMoveItemEvent(Inventory source, ItemStack item) { this.source = source; this.item = item; }
    public Inventory getSource() { return source; }
    public ItemStack getItem() { return item; }
}
