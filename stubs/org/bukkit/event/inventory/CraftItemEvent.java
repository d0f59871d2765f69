// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class CraftItemEvent extends InventoryClickEvent {
    public CraftItemEvent(HumanEntity whoClicked, Inventory table, int resultSlot, boolean shiftClick) { super(whoClicked, table, resultSlot, shiftClick); }
}
