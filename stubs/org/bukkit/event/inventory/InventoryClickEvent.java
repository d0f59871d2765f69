// Paper API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent implements Event {
    private final LivingEntity whoClicked;
    private final Inventory inventory;
    private final int slot;
    private final boolean shiftClick;

    public InventoryClickEvent(LivingEntity whoClicked, Inventory inventory, int slot, boolean shiftClick) { this.whoClicked = whoClicked; this.inventory = inventory; this.slot = slot; this.shiftClick = shiftClick; }

    public LivingEntity getWhoClicked() { return whoClicked; }
    /**
     * Gives the clicked inventory; Bukkit's getInventory gives the view's top inventory, whatever
     * was clicked.
     */
    public Inventory getInventory() { return inventory; }
    public ItemStack getCurrentItem() { return inventory.getItem(slot); }
    public void setCurrentItem(ItemStack item) { inventory.setItem(slot, item); }
    public boolean isShiftClick() { return shiftClick; }
}
