// Paper API stand-in.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, FURNACE, HOPPER, PLAYER, ENDER_CHEST, WORKBENCH, STONECUTTER
}
