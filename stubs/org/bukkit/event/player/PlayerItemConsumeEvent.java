// Paper API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

/**
 * getItem returns the stored stack itself; Paper returns a copy.
 */
public record PlayerItemConsumeEvent(Player getPlayer, ItemStack getItem) implements Event { }
