// Stand-in for WorldGuard's regions; each covers the whole world.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import org.bukkit.Location;

public class RegionManager {
    private final ApplicableRegionSet regions = new ApplicableRegionSet();

    public void addRegion(ProtectedRegion region) { regions.add(region); }

    /**
     * Ignores the location and returns the one shared set of every added region, unlike
     * WorldGuard, which gives only the regions covering that location.
     */
    public ApplicableRegionSet getApplicableRegions(Location location) { return regions; }
}
