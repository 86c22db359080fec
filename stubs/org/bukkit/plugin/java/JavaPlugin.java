package org.bukkit.plugin.java;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

import java.io.*;
import java.nio.file.Files;

// Stand-in for Bukkit's JavaPlugin.
public abstract class JavaPlugin implements Plugin {
    private final Server server = Bukkit.getServer();
    private final PluginDescriptionFile description = new PluginDescriptionFile(getResource("plugin.yml"));
    private final File dataFolder = new File(server.pluginsFolder, description.getName());
    private FileConfiguration config;
    private boolean enabled;

    public void onEnable() { }
    public void onDisable() { }
    public boolean isEnabled() { return enabled; }
    public Server getServer() { return server; }
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public Command getCommand(String name) { return server.commands.get(name); }
    public InputStream getResource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    // the jar's config.yml gives the defaults, the data folder's the values
    public void reloadConfig() {
        config = new YamlConfiguration();
        // Jar values load as plain values here, whereas Bukkit sets them as defaults.
        config.load(new InputStreamReader(getResource("config.yml")));
        try { config.load(new File(dataFolder, "config.yml")); } catch (IOException ignored) { }
    }

    /**
     * Ignores replace, so an existing file is never overwritten, whereas Bukkit overwrites it when
     * replace is true.
     */
    public void saveResource(String path, boolean replace) {
        File file = new File(dataFolder, path);
        file.getParentFile().mkdirs();
        try { if (!file.exists()) Files.copy(getResource(path), file.toPath()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
