// Stand-in for the Paper server API.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27), FURNACE(3), HOPPER(5), PLAYER(36), ENDER_CHEST(27), WORKBENCH(10), STONECUTTER(2);

    private final int defaultSize;

    InventoryType(int defaultSize) { this.defaultSize = defaultSize; }
    public int getDefaultSize() { return defaultSize; }
}
