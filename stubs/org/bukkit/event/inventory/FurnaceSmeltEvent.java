// Paper API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.block.*;
import org.bukkit.event.block.*;
import org.bukkit.inventory.*;

public class FurnaceSmeltEvent extends BlockCookEvent {
    /**
     * Paper also passes a result.
     */
    public FurnaceSmeltEvent(Block furnace, ItemStack source) { super(furnace, source); }
}
