// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.persistence.*;

public class TileState extends BlockState {
    private final PersistentDataContainer data = new PersistentDataContainer();

    public PersistentDataContainer getPersistentDataContainer() { return data; }
    /**
     * Does nothing and returns true; in Bukkit it writes the snapshot back to the block.
     */
    public boolean update() { return true; }
}
