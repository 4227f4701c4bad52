// Stand-in for a WorldGuard region: its flags.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.flags.Flag;
import java.util.*;

public class ProtectedRegion {
    private final Map<Flag<?>, Object> flags = new HashMap<>();

    public Map<Flag<?>, Object> getFlags() { return flags; }
}
