// Paper API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

/**
 * No getResult or setResult here, unlike Bukkit's BlockCookEvent.
 */
public class BlockCookEvent implements Event {
    private final Block block;
    private final ItemStack source;

    public BlockCookEvent(Block block, ItemStack source) { this.block = block; this.source = source; }
    public Block getBlock() { return block; }
    public ItemStack getSource() { return source; }
}
