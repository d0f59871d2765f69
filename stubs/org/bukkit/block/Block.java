// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.event.inventory.*;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private BlockState state = new BlockState();

    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Material getType() { return type; }
    /**
     * Returns the same live state every call, unlike Bukkit, which returns a new snapshot.
     */
    public BlockState getState() { return state; }

    public void setType(Material type) {
        this.type = type;
        state = switch (type) {
            case CHEST -> new Container(this, InventoryType.CHEST);
            case FURNACE -> new Furnace(this);
            case HOPPER -> new Hopper(this);
            default -> new BlockState();
        };
    }
}
