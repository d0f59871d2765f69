// Paper API stand-in.
package org.bukkit.inventory;

import org.bukkit.event.inventory.*;

public class PlayerInventory extends Inventory {
    public PlayerInventory() { super(InventoryType.PLAYER, null, null); }
    // Slot 0 is the held slot.
    public ItemStack getItemInMainHand() { return getItem(0); }
}
