// Paper API stand-in.
package org.bukkit.inventory;

import org.bukkit.*;
import org.bukkit.event.inventory.*;

public class Inventory {
    private final InventoryType type;
    /**
     * 36 slots for every type; Paper sizes by type.
     */
    private final ItemStack[] items = new ItemStack[36];
    private final InventoryHolder holder;
    private final Location location;

    public Inventory(InventoryType type, InventoryHolder holder, Location location) { this.type = type; this.holder = holder; this.location = location; }

    public int getSize() { return items.length; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    /**
     * Shorter arrays throw; Paper empties the rest.
     */
    public void setContents(ItemStack[] contents) { System.arraycopy(contents, 0, items, 0, items.length); }
    public InventoryHolder getHolder() { return holder; }
    public Location getLocation() { return location; }
    public InventoryType getType() { return type; }

    // The live stacks; one whose amount fell to 0 leaves its slot empty.
    public ItemStack getItem(int slot) {
        if (items[slot] != null && items[slot].getAmount() <= 0) items[slot] = null;
        return items[slot];
    }

    public ItemStack[] getContents() {
        for (int i = 0; i < items.length; i++) getItem(i);
        return items.clone();
    }
}
