// Paper API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Carries only the player; Paper's event also has block, bucket and cancelling.
 */
public record PlayerBucketFillEvent(Player getPlayer) implements Event { }
