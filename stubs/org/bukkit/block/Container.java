// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

public class Container extends TileState implements InventoryHolder {
    private final Inventory inventory;

    /**
     * A class here; in Paper, Container is an interface.
     */
    public Container(Block block, InventoryType type) {
        inventory = type == InventoryType.FURNACE ? new FurnaceInventory(this, block.getLocation())
                : new Inventory(type, this, block.getLocation());
    }

    public Inventory getInventory() { return inventory; }
}
