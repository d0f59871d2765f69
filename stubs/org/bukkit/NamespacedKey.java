// Paper API stand-in.
package org.bukkit;

import org.bukkit.plugin.java.*;

public record NamespacedKey(String namespace, String key) {
    /**
     * Neither part is checked, unlike Bukkit, which throws on invalid characters.
     */
    public NamespacedKey(JavaPlugin plugin, String key) { this(plugin.getName().toLowerCase(), key); }
}
