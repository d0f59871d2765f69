// Paper API stand-in.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.plugin.java.*;

public class BukkitScheduler {
    private record Task(Runnable runnable, long[] due, long period) { }

    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private final List<CompletableFuture<Void>> async = new CopyOnWriteArrayList<>();
    private volatile long tick;

    public void runTask(JavaPlugin plugin, Runnable task) { runTaskTimer(plugin, task, 1, 0); }
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { runTaskTimer(plugin, task, delay, 0); }
    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { async.add(CompletableFuture.runAsync(task)); }

    /**
     * Period 0 runs once here; Paper treats 0 as every tick.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, new long[] {tick + Math.max(delay, 1)}, period));
    }

    // Host: each tick first lets the async tasks queued so far finish, then runs the sync tasks due.
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            async.forEach(CompletableFuture::join);
            async.clear();
            tick++;
            for (Task task : tasks) {
                if (task.due()[0] > tick) continue;
                if (task.period() > 0) task.due()[0] += task.period();
                else tasks.remove(task);
                // A throw ends this tick here; Paper logs it and continues.
                task.runnable().run();
            }
        }
    }
}
