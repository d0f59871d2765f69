// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class Item extends Entity {
    private ItemStack stack;

    public Item(Location location, ItemStack stack) { super(location); this.stack = stack; }
    /**
     * Returns the held stack itself, while Paper returns a copy.
     */
    public ItemStack getItemStack() { return stack; }
    public void setItemStack(ItemStack stack) { this.stack = stack; }
}
