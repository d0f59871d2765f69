// Paper API stand-in.
package org.bukkit.event.inventory;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

/**
 * Not cancellable here.
 */
public record InventoryDragEvent(LivingEntity getWhoClicked, Inventory getInventory, Map<Integer, ItemStack> getNewItems) implements Event { }
