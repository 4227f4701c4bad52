// Stand-in for WorldGuard's regions at a location.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ApplicableRegionSet extends java.util.ArrayList<ProtectedRegion> {
}
