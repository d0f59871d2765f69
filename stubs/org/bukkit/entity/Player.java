// Paper API stand-in.
package org.bukkit.entity;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.util.*;

public class Player extends LivingEntity {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory enderChest = new Inventory(InventoryType.ENDER_CHEST, null, null);
    private Block targetBlock;
    private String actionBar;

    public Player(String name, Location location) { super(location); this.name = name; }
    public String getName() { return name; }
    public PlayerInventory getInventory() { return inventory; }
    public Inventory getEnderChest() { return enderChest; }
    // Host: the block this player looks at, or null.
    public void setTargetBlock(Block block) { targetBlock = block; }
    // Host: the last action-bar text this player received, or null.
    public String getActionBar() { return actionBar; }
    public Spigot spigot() { return new Spigot(); }

    /**
     * Returns the target set by the host when within max of the player's feet, unlike Paper, which
     * traces from the eyes along the view.
     */
    public RayTraceResult rayTraceBlocks(double max) {
        return targetBlock == null || targetBlock.getLocation().distance(getLocation()) > max ? null : new RayTraceResult(targetBlock);
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent message) {
            if (type == ChatMessageType.ACTION_BAR) actionBar = message.toPlainText();
        }
    }
}
