// Paper API stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.persistence.*;

/**
 * Holds only lore and persistent data, unlike Paper.
 */
public record ItemMeta(PersistentDataContainer getPersistentDataContainer, List<String> lore) {
    public ItemMeta() { this(new PersistentDataContainer(), new ArrayList<>()); }
    public List<String> getLore() { return lore.isEmpty() ? null : List.copyOf(lore); }
    public void setLore(List<String> lines) { lore.clear(); if (lines != null) lore.addAll(lines); }
    public ItemMeta clone() { return new ItemMeta((PersistentDataContainer) getPersistentDataContainer.clone(), new ArrayList<>(lore)); }
}
