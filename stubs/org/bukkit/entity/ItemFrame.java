// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class ItemFrame extends Entity {
    private ItemStack item;

    public ItemFrame(Location location, ItemStack item) { super(location); this.item = item; }
    /**
     * Paper returns a copy; here it is the same stack.
     */
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item; }
}
