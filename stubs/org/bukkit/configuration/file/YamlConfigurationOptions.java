package org.bukkit.configuration.file;

// Stand-in for Bukkit's YamlConfigurationOptions: defaults are always copied.
public class YamlConfigurationOptions {
    public YamlConfigurationOptions copyDefaults(boolean value) { return this; }
    public YamlConfigurationOptions header(String value) { return this; }
}
