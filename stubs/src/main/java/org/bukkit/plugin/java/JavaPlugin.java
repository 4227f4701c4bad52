// Stand-in for Bukkit's JavaPlugin, with its config.yml resource.
package org.bukkit.plugin.java;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    /**
     * Reads config.yml from the classpath on construction. Bukkit loads it lazily from the
     * plugin's data folder.
     */
    private final ConfigurationSection config = new ConfigurationSection(new Yaml().load(getClass().getResourceAsStream("/config.yml")));

    public void onEnable() { }

    public ConfigurationSection getConfig() { return config; }
}
