// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.event.inventory.*;

public class Hopper extends Container {
    /**
     * Paper: an interface.
     */
    public Hopper(Block block) { super(block, InventoryType.HOPPER); }
}
