// Stand-in for Bukkit's ConfigurationSection over maps read from YAML.
package org.bukkit.configuration;

import java.util.Map;

public class ConfigurationSection {
    private final Map<?, ?> values;

    public ConfigurationSection(Map<?, ?> values) { this.values = values; }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\."))
            value = ((Map<?, ?>) value).get(key);
        return value;
    }

    public String getString(String path) { return (String) get(path); }

    /**
     * A missing key throws NullPointerException here, and a non-integer throws ClassCastException.
     * Bukkit's getInt gives 0 for both.
     */
    public int getInt(String path) { return (Integer) get(path); }

    /**
     * A missing path yields a section over null, where Bukkit returns null.
     */
    public ConfigurationSection getConfigurationSection(String path) { return new ConfigurationSection((Map<?, ?>) get(path)); }
}
