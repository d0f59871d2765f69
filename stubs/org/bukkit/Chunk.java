// Paper API stand-in.
package org.bukkit;

import org.bukkit.entity.*;

/**
 * Accessors are x(), z() and world() here, not Bukkit's getX(), getZ() and getWorld().
 */
public record Chunk(World world, int x, int z) {
    public Entity[] getEntities() {
        return world.getEntities().stream().filter(e -> e.getLocation().getBlockX() >> 4 == x
                && e.getLocation().getBlockZ() >> 4 == z).toArray(Entity[]::new);
    }
}
