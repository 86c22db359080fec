package org.bukkit.configuration.file;

import org.yaml.snakeyaml.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

// Stand-in for Bukkit's FileConfiguration: get reads dotted paths, set and addDefault top-level keys.
@SuppressWarnings("unchecked")
public class FileConfiguration {
    private final Map<String, Object> root = new LinkedHashMap<>();

    public void load(Reader reader) {
        Map<String, Object> values = new Yaml().load(reader);
        if (values != null) root.putAll(values);
    }

    public void load(File file) throws IOException {
        try (Reader reader = new FileReader(file)) { load(reader); }
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        return value;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml(options).dump(root).getBytes());
    }

    public boolean isSet(String path) { return get(path) != null; }
    public void set(String key, Object value) { root.put(key, value); }
    public void addDefault(String key, Object value) { root.putIfAbsent(key, value); }
    public String getString(String path) { return isSet(path) ? get(path).toString() : null; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    /**
     * A value that is not a Boolean throws here; Bukkit returns the default.
     */
    public boolean getBoolean(String path, boolean def) { return isSet(path) ? (Boolean) get(path) : def; }
    /**
     * A missing key throws here; Bukkit's getDouble returns 0.
     */
    public double getDouble(String path) { return ((Number) get(path)).doubleValue(); }
    /**
     * Null when missing here; Bukkit returns an empty list.
     */
    public List<String> getStringList(String path) { return (List<String>) get(path); }
    public YamlConfigurationOptions options() { return new YamlConfigurationOptions(); }
}
