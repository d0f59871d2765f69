// Paper API stand-in.
package org.bukkit.event.entity;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class EntityDeathEvent implements Event {
    private final LivingEntity entity;
    private final List<ItemStack> drops;

    public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops) { this.entity = entity; this.drops = new ArrayList<>(drops); }
    public LivingEntity getEntity() { return entity; }
    public List<ItemStack> getDrops() { return drops; }
}
