/*
 * Builds the 54-slot menu of enchantments a player can buy for the item in one of their inventory
 * slots, and carries out a purchase. The constructor adds one book for each enabled enchantment
 * that fits the item and whose next level is within its maximum. buy maps a clicked slot back
 * through entries, charges the economy, applies the level and then opens a fresh menu. The static
 * title and lore come from load, which must run before any menu is built.
 */
package com.gmail.legamemc.enchantgui.utils.gui;

import com.gmail.legamemc.enchantgui.EnchantGui;
import com.gmail.legamemc.enchantgui.utils.Utils;
import com.gmail.legamemc.enchantgui.utils.enchantment.EnchantmentSettings;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EnchantmentSelector implements InventoryHolder {
    private static String title;
    private static List<String> lore;

    private final Player player;
    private final int itemSlot;
    private final Inventory inventory;
    /**
     * Index i holds the enchantment shown in slot i, and its size is the next free slot.
     */
    private final List<Enchantment> entries = new ArrayList<>();

    public static void load(FileConfiguration data) {
        title = Utils.color(data.getString("title"));
        lore = data.getStringList("lore");
    }

    public EnchantmentSelector(Player player, int itemSlot) {
        this.player = player;
        this.itemSlot = itemSlot;
        inventory = Bukkit.createInventory(this, 54, title);
        ItemStack item = player.getInventory().getItem(itemSlot);
        EnchantGui.getInstance().getEnchantmentsSettings().forEach((enchantment, settings) -> {
            // The offered level is one above the current one: a sword with Fire Aspect 2 gets 3,
            // which exceeds the maximum of 2, so it is skipped.
            int level = item.getEnchantmentLevel(enchantment) + 1;
            if (!settings.isEnable() || !enchantment.canEnchantItem(item) || level > enchantment.getMaxLevel())
                return;
            ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
            ItemMeta meta = book.getItemMeta();
            meta.setDisplayName(ChatColor.AQUA + settings.getClientName());
            List<String> lines = new ArrayList<>();
            // The lore price is price times level: at 100 per level, level 2 shows 200.0 because
            // the price is a double.
            for (String line : lore)
                lines.add(Utils.color(line.replace("%level%", "" + level).replace("%price%", "" + settings.getPrice() * level)));
            meta.setLore(lines);
            book.setItemMeta(meta);
            inventory.setItem(entries.size(), book);
            entries.add(enchantment);
        });
    }

    public void buy(int slot) {
        if (slot < 0 || slot >= entries.size())
            return;
        EnchantGui plugin = EnchantGui.getInstance();
        Enchantment enchantment = entries.get(slot);
        EnchantmentSettings settings = plugin.getEnchantmentsSettings().get(enchantment);
        // The item and its level are read again at purchase time, so the price matches the item as
        // it is now.
        ItemStack item = player.getInventory().getItem(itemSlot);
        int level = item.getEnchantmentLevel(enchantment) + 1;
        double price = settings.getPrice() * level;
        // On a shortfall nothing is withdrawn or applied, and the current menu is left open.
        if (plugin.getPlayerMoney(player) < price) {
            player.sendMessage(Utils.color(plugin.getConfig().getString("Message.Not-Enough-Money")));
            return;
        }
        plugin.getEconomy().withdrawPlayer(player, price);
        item.addUnsafeEnchantment(enchantment, level);
        player.sendMessage(Utils.color(EnchantGui.getPrefix()) + ChatColor.GREEN + settings.getClientName() + " " + level
                + " has been added.");
        // Rebuilding the menu moves the bought entry on to its next level, or drops it once its
        // maximum is reached.
        player.openInventory(new EnchantmentSelector(player, itemSlot).getInventory());
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
