package org.bukkit.command;

// Stand-in for Bukkit's CommandSender; plugin.yml gives operators every permission.
public class CommandSender {
    public boolean op;
    private final String name;

    public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
    public String getName() { return name; }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    public boolean hasPermission(String permission) { return op; }
}
