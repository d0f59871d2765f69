// Stand-in for the Paper server API.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class EntityPickupItemEvent extends Event {
    private final LivingEntity entity;
    private final Item item;

    public EntityPickupItemEvent(LivingEntity entity, Item item) { this.entity = entity; this.item = item; }
    public LivingEntity getEntity() { return entity; }
    public Item getItem() { return item; }
}
