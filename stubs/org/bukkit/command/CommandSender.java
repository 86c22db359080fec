package org.bukkit.command;

// Stand-in for Bukkit's CommandSender; operators hold every permission, as Bukkit gives undeclared ones.
public class CommandSender {
    public boolean op;
    private final String name;

    public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
    public String getName() { return name; }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    public boolean hasPermission(String permission) { return op; }
}
