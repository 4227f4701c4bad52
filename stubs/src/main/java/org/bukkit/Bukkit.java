// Stand-in for the Bukkit server.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
    private static final List<Player> players = new ArrayList<>();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final PluginManager pluginManager = new PluginManager();

    /**
     * Returns the one mutable static list, so callers add and remove players. Bukkit gives an
     * unmodifiable collection.
     */
    public static List<Player> getOnlinePlayers() { return players; }

    public static BukkitScheduler getScheduler() { return scheduler; }

    public static PluginManager getPluginManager() { return pluginManager; }
}
