/*
 * Static helpers used by the menus and commands for coloured chat text, console output and opening
 * the first menu.
 */
package com.gmail.legamemc.enchantgui.utils;

import com.gmail.legamemc.enchantgui.utils.gui.ItemSelector;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {
    public static String color(String text) {
        // '&' followed by a colour code becomes the section-sign form, e.g. "&cHi" gives "§cHi".
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    // fixed tag: the prefix is still null during enable
    public static void sendConsoleMessage(String message) {
        Bukkit.getServer().getConsoleSender().sendMessage("[EnchantGui] " + message);
    }

    public static void openItemSelectorGui(Player player) {
        // A new item menu is built on each call, so it reflects the player's items at that moment.
        player.openInventory(new ItemSelector(player).getInventory());
    }
}
