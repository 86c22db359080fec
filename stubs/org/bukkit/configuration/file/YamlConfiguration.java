package org.bukkit.configuration.file;

// Stand-in for Bukkit's YamlConfiguration: a missing file loads empty.
public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(java.io.File file) {
        YamlConfiguration config = new YamlConfiguration();
        try { config.load(file); } catch (java.io.IOException ignored) { }
        return config;
    }
}
