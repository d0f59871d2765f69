// Stand-in for the Paper server API.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.plugin.java.*;

public class BukkitScheduler {
    private static final class Task {
        JavaPlugin plugin;
        Runnable runnable;
        long due;
        long period;
    }

    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private final ExecutorService async = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    });
    private volatile long tick;

    public void runTask(JavaPlugin plugin, Runnable task) { runTaskTimer(plugin, task, 1, 0); }
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { runTaskTimer(plugin, task, delay, 0); }
    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { async.execute(task); }
    public void cancelTasks(JavaPlugin plugin) { tasks.removeIf(t -> t.plugin == plugin); }

    public void runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task();
        task.plugin = plugin;
        task.runnable = runnable;
        task.due = tick + Math.max(delay, 1);
        task.period = period;
        tasks.add(task);
    }

    // Host: each tick first lets the async tasks queued so far finish, then runs the sync tasks due.
    public void tick(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            async.submit(() -> { }).get();
            tick++;
            for (Task task : tasks) {
                if (task.due > tick) continue;
                if (task.period > 0) task.due += task.period;
                else tasks.remove(task);
                task.runnable.run();
            }
        }
    }
}
