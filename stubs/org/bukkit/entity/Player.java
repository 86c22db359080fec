package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import org.bukkit.inventory.Inventory;

// Stand-in for Bukkit's Player.
public class Player extends org.bukkit.command.CommandSender {
    public Inventory openInventory;
    /**
     * Holds 36 slots; Bukkit's player inventory also has armour and off-hand slots.
     */
    private final Inventory inventory = new Inventory(null, 36);

    public Player(String name, boolean op) { super(name, op); }
    public void openInventory(Inventory inventory) { openInventory = inventory; }
    public Inventory getInventory() { return inventory; }
    public Spigot spigot() { return new Spigot(); }

    public class Spigot {
        public void sendMessage(BaseComponent component) { Player.this.sendMessage(ComponentSerializer.toString(component)); }
    }
}
