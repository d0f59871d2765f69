// Paper API stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.meta.*;

public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    /**
     * Fixed at 64; Paper uses the material's limit.
     */
    public int getMaxStackSize() { return 64; }
    public boolean hasItemMeta() { return meta != null; }
    // A copy: changes count once setItemMeta is called.
    public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta == null ? new ItemMeta() : meta.clone(); }
    /**
     * Always true; Paper can return false.
     */
    public boolean setItemMeta(ItemMeta meta) { this.meta = meta == null ? null : meta.clone(); return true; }
    public ItemStack clone() { ItemStack copy = new ItemStack(type, amount); copy.setItemMeta(meta); return copy; }
    public boolean isSimilar(ItemStack o) { return o != null && type == o.type && Objects.equals(getItemMeta(), o.getItemMeta()); }
}
