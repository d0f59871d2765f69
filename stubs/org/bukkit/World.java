// Paper API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;
import org.bukkit.entity.*;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Set<List<Integer>> loadedChunks = new HashSet<>();

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z)); }
    // Host: puts an entity at its location in this world.
    public <T extends Entity> T addEntity(T entity) { entities.add(entity); return entity; }
    public List<Entity> getEntities() { return entities; }

    public <T extends Entity> List<T> getNearbyEntitiesByType(Class<T> type, Location at, double dx, double dy, double dz) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> Math.abs(e.getLocation().x() - at.x()) <= dx
                && Math.abs(e.getLocation().y() - at.y()) <= dy && Math.abs(e.getLocation().z() - at.z()) <= dz).toList();
    }

    public Chunk[] getLoadedChunks() { return loadedChunks.stream().map(c -> new Chunk(this, c.get(0), c.get(1))).toArray(Chunk[]::new); }
    public boolean isChunkLoaded(int x, int z) { return loadedChunks.contains(List.of(x, z)); }
    /**
     * Ignores generate and always reports success.
     */
    public boolean loadChunk(int x, int z, boolean generate) { loadedChunks.add(List.of(x, z)); return true; }
    /**
     * Unloads at once and returns whether the chunk was loaded; Bukkit only queues the unload.
     */
    public boolean unloadChunkRequest(int x, int z) { return loadedChunks.remove(List.of(x, z)); }
}
