package org.bukkit.command;

import org.bukkit.plugin.Plugin;

// Stand-in for Bukkit's PluginCommand.
public class Command {
    private final String name;
    public final Plugin plugin;
    /**
     * Null until set; Bukkit's PluginCommand starts with the plugin as executor.
     */
    public CommandExecutor executor;

    public Command(String name, Plugin plugin) { this.name = name; this.plugin = plugin; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public String getName() { return name; }
}
