/*
 * Manages the two menu YAML files in the plugin's data folder. checkFiles copies each bundled
 * default that is absent, and reloadAllConfig reads both into the shared static array in GUI_FILES
 * order. The getters read that array by index, so they return null until reloadAllConfig has run
 * once.
 */
package com.gmail.legamemc.enchantgui.utils;

import com.gmail.legamemc.enchantgui.EnchantGui;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileUtils {
    /**
     * A path's position here is its index in data: 0 for the item menu, 1 for the enchantment
     * menu.
     */
    private static final String[] GUI_FILES = {"gui/item-selector.yml", "gui/enchantment-selector.yml"};
    private static final FileConfiguration[] data = new FileConfiguration[GUI_FILES.length];

    public static void checkFiles() {
        for (String path : GUI_FILES) {
            if (!new File(EnchantGui.getInstance().getDataFolder(), path).exists())
                EnchantGui.getInstance().saveResource(path, false);
        }
    }

    public static void reloadAllConfig() {
        for (int i = 0; i < data.length; i++)
            data[i] = YamlConfiguration.loadConfiguration(new File(EnchantGui.getInstance().getDataFolder(), GUI_FILES[i]));
    }

    public static FileConfiguration getItemSelectorData() {
        return data[0];
    }

    public static FileConfiguration getEnchantmentSelectorData() {
        return data[1];
    }
}
