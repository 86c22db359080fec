/*
 * Builds the 36-slot menu of items from the player's inventory slots 0 to 35 that at least one
 * enabled enchantment can apply to. Each item sits at the same index it has in the player
 * inventory, so a click's raw slot names the player slot. The title comes from load, which must
 * run before any menu is built.
 */
package com.gmail.legamemc.enchantgui.utils.gui;

import com.gmail.legamemc.enchantgui.EnchantGui;
import com.gmail.legamemc.enchantgui.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class ItemSelector implements InventoryHolder {
    private static String title;
    private final Inventory inventory;

    public static void load(FileConfiguration data) {
        title = Utils.color(data.getString("title"));
    }

    public ItemSelector(Player player) {
        inventory = Bukkit.createInventory(this, 36, title);
        for (int slot = 0; slot < 36; slot++) {
            ItemStack item = player.getInventory().getItem(slot);
            if (item != null && EnchantGui.getInstance().getEnchantmentsSettings().entrySet().stream()
                    .anyMatch(e -> e.getValue().isEnable() && e.getKey().canEnchantItem(item)))
                inventory.setItem(slot, item);
        }
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
