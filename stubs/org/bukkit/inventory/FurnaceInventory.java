// Paper API stand-in.
package org.bukkit.inventory;

import org.bukkit.*;
import org.bukkit.event.inventory.*;

/**
 * Holds 36 slots, not a furnace's three.
 */
public class FurnaceInventory extends Inventory {
    public FurnaceInventory(InventoryHolder holder, Location location) { super(InventoryType.FURNACE, holder, location); }
    public ItemStack getResult() { return getItem(2); }
    public void setResult(ItemStack result) { setItem(2, result); }
}
