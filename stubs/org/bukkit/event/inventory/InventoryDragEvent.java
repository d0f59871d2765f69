// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryDragEvent extends Event {
    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final Map<Integer, ItemStack> newItems;

    public InventoryDragEvent(HumanEntity whoClicked, Inventory inventory, Map<Integer, ItemStack> newItems) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.newItems = newItems;
    }

    public HumanEntity getWhoClicked() { return whoClicked; }
    public Inventory getInventory() { return inventory; }
    public Map<Integer, ItemStack> getNewItems() { return newItems; }
}
