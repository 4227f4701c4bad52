// Stand-in for Bukkit's scheduler: repeating tasks, in ticks of 50 ms.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Runnable> tasks = new ArrayList<>();
    private long tick;

    /**
     * Returns nothing and cannot be cancelled, where Bukkit returns a BukkitTask. For example,
     * delay 20 and period 20 from tick 0 fire at ticks 20 and 40.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        long first = tick + delay;
        tasks.add(() -> {
            if (tick >= first && (tick - first) % period == 0)
                task.run();
        });
    }

    /**
     * Advances one tick at a time, sleeping 50 ms for each, then polls every task on the caller's
     * thread.
     */
    public void run(long ticks) throws InterruptedException {
        for (long end = tick + ticks; tick < end; tasks.forEach(Runnable::run)) {
            Thread.sleep(50);
            tick++;
        }
    }
}
