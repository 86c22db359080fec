package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.scheduler.BukkitScheduler;

// Stand-in for Bukkit's Bukkit: hands each call to the running server.
public final class Bukkit {
    private static Server server;

    public static void setServer(Server s) { server = s; }
    public static Server getServer() { return server; }
    public static BukkitScheduler getScheduler() { return server; }
    public static Player getPlayer(String name) { return server.getPlayer(name); }
    /**
     * The title is dropped in this stub; Bukkit shows it and requires a size that is a multiple of
     * nine.
     */
    public static Inventory createInventory(InventoryHolder holder, int size, String title) { return new Inventory(holder, size); }
}
