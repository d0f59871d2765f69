// Paper API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Not cancellable here.
 */
public record EntityPickupItemEvent(LivingEntity getEntity, Item getItem) implements Event { }
