package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

// Stand-in for Bukkit's InventoryClickEvent in the clicker's open inventory.
public class InventoryClickEvent {
    private final Player player;
    private final int rawSlot;

    public InventoryClickEvent(Player player, int rawSlot) { this.player = player; this.rawSlot = rawSlot; }
    public Player getWhoClicked() { return player; }
    public Inventory getInventory() { return player.openInventory; }
    public int getRawSlot() { return rawSlot; }
    /**
     * Ignored in this stub; in Bukkit, cancelling stops the click from moving items.
     */
    public void setCancelled(boolean cancelled) { }
}
