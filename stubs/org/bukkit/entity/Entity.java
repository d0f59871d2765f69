// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.*;

/**
 * Unlike Paper, where Entity is an interface.
 */
public class Entity {
    private final Location location;

    public Entity(Location location) { this.location = location; }
    /**
     * Returns the stored Location itself, while Paper returns a copy.
     */
    public Location getLocation() { return location; }
}
