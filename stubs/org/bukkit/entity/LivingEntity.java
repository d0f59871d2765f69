// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.*;

public class LivingEntity extends Entity {
    private Player killer;

    public LivingEntity(Location location) { super(location); }
    public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }
}
