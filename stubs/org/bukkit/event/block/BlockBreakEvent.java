// Paper API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Not cancellable here.
 */
public record BlockBreakEvent(Block getBlock, Player getPlayer) implements Event { }
