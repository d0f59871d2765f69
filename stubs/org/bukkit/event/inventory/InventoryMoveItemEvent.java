// Paper API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryMoveItemEvent implements Event {
    private final Inventory source;
    private ItemStack item;

    public InventoryMoveItemEvent(Inventory source, ItemStack item) { this.source = source; this.item = item; }
    public Inventory getSource() { return source; }
    // A copy: a change counts once setItem is called.
    public ItemStack getItem() { return item.clone(); }
    public void setItem(ItemStack item) { this.item = item.clone(); }
}
