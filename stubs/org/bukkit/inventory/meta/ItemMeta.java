// Stand-in for the Paper server API.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.persistence.*;

public class ItemMeta {
    private final PersistentDataContainer data = new PersistentDataContainer();
    private List<String> lore;

    public PersistentDataContainer getPersistentDataContainer() { return data; }
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : List.copyOf(lore); }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.data.putAll(data);
        copy.lore = lore;
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemMeta m && data.equals(m.data) && Objects.equals(lore, m.lore); }

    @Override
    public int hashCode() { return data.hashCode(); }
}
