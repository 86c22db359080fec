package org.bukkit.plugin;

import java.io.InputStream;
import java.util.*;

// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says.
public class PluginDescriptionFile {
    private final Map<String, Object> values;

    /**
     * Missing name, main or version pass here; Bukkit throws InvalidDescriptionException.
     */
    public PluginDescriptionFile(InputStream stream) { values = new org.yaml.snakeyaml.Yaml().load(stream); }
    public String getName() { return (String) values.get("name"); }
    public String getMain() { return (String) values.get("main"); }
    public String getVersion() { return String.valueOf(values.get("version")); }
    public Map<String, Map<String, Object>> getCommands() { return (Map) values.get("commands"); }
}
