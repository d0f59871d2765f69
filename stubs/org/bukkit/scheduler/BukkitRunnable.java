// Paper API stand-in.
package org.bukkit.scheduler;

import org.bukkit.*;
import org.bukkit.plugin.java.*;

public abstract class BukkitRunnable implements Runnable {
    /**
     * No already-scheduled check; Paper throws IllegalStateException.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period); }
}
