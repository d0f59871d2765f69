// Paper API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

public final class Bukkit {
    private static PluginManager pluginManager;
    private static BukkitScheduler scheduler;
    private static Map<String, World> worlds;
    private static List<Player> players;

    static { reset(); }

    // Host: a fresh server with no worlds, players or plug-ins.
    public static void reset() {
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        worlds = new LinkedHashMap<>();
        players = new ArrayList<>();
    }

    public static World addWorld(String name) { return worlds.computeIfAbsent(name, World::new); }
    public static Player addPlayer(Player player) { players.add(player); return player; }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static BukkitScheduler getScheduler() { return scheduler; }
    /**
     * Returns the live mutable list, unlike Paper, whose online-player collection callers cannot
     * change.
     */
    public static List<Player> getOnlinePlayers() { return players; }
    public static World getWorld(String name) { return worlds.get(name); }
    public static List<World> getWorlds() { return List.copyOf(worlds.values()); }
}
