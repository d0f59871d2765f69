// Paper API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.event.*;
import org.bukkit.inventory.*;

public record InventoryMoveItemEvent(Inventory getSource, ItemStack getItem) implements Event { }
