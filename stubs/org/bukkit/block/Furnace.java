// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

public class Furnace extends Container {
    /**
     * Paper's Furnace is an interface.
     */
    public Furnace(Block block) { super(block, InventoryType.FURNACE); }
    public FurnaceInventory getInventory() { return (FurnaceInventory) super.getInventory(); }
}
