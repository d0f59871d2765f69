// Paper API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

/**
 * Has no recipe, unlike Paper.
 */
public class CraftItemEvent extends InventoryClickEvent {
    public CraftItemEvent(LivingEntity whoClicked, Inventory table, int resultSlot, boolean shiftClick) { super(whoClicked, table, resultSlot, shiftClick); }
}
