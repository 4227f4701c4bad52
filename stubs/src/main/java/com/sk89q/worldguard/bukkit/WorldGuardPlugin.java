// Stand-in for the WorldGuard plugin, with one world.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private final RegionManager regions = new RegionManager();

    /**
     * Ignores world; WorldGuard keeps one manager per world.
     */
    public RegionManager getRegionManager(World world) { return regions; }
}
