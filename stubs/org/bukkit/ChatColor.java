// Paper API stand-in.
package org.bukkit;

public enum ChatColor {
    /**
     * Only two colours here; Bukkit's ChatColor has many more.
     */
    GRAY, YELLOW;

    @Override
    public String toString() { return this == GRAY ? "\u00A77" : "\u00A7e"; }
}
