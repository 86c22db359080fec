package org.bukkit.inventory;

// Stand-in for Bukkit's Inventory.
public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size) { this.holder = holder; items = new ItemStack[size]; }
    public ItemStack getItem(int slot) { return items[slot]; }
    /**
     * Stores the very stack given; Bukkit's inventories store a copy.
     */
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public int getSize() { return items.length; }
    public InventoryHolder getHolder() { return holder; }
}
