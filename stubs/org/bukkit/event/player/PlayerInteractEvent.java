// Paper API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

/**
 * Only player and item; Paper also gives action, clicked block, hand.
 */
public record PlayerInteractEvent(Player getPlayer, ItemStack getItem) implements Event { }
