// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class ArmorStand extends LivingEntity {
    private final EntityEquipment equipment = new EntityEquipment();

    public ArmorStand(Location location) { super(location); }
    public EntityEquipment getEquipment() { return equipment; }
}
