// Stand-in for the Paper server API.
package org.bukkit.entity;

import org.bukkit.*;

public class HumanEntity extends LivingEntity {
    public HumanEntity(Location location) { super(location); }
}
