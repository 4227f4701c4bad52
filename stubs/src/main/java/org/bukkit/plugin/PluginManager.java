// Stand-in for Bukkit's plugin manager.
package org.bukkit.plugin;

import java.util.*;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    public final Map<String, JavaPlugin> plugins = new HashMap<>();
    public final List<Listener> listeners = new ArrayList<>();

    /**
     * Ignores plugin; Bukkit throws if it is disabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public JavaPlugin getPlugin(String name) { return plugins.get(name); }
}
