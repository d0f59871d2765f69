// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final int slot;
    private final boolean shiftClick;

    // The clicked slot is one of the given inventory's.
    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int slot, boolean shiftClick) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
        this.shiftClick = shiftClick;
    }

    public HumanEntity getWhoClicked() { return whoClicked; }
    public Inventory getInventory() { return inventory; }
    public ItemStack getCurrentItem() { return inventory.getItem(slot); }
    public void setCurrentItem(ItemStack item) { inventory.setItem(slot, item); }
    public boolean isShiftClick() { return shiftClick; }
}
