/*
 * Holds one enchantment's on/off flag, display name and per-level price, backed by a YAML file
 * under enchantments/ named by the lowercased enchantment name. The constructor loads the file and
 * registers defaults; setEnable changes memory only until update saves it.
 */
package com.gmail.legamemc.enchantgui.utils.enchantment;

import com.gmail.legamemc.enchantgui.EnchantGui;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang.WordUtils;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;

public class EnchantmentSettings {
    private final File file;
    private final FileConfiguration data;

    public EnchantmentSettings(Enchantment enchantment) {
        String name = enchantment.getName();
        // DAMAGE_ALL maps to enchantments/damage_all.yml.
        file = new File(EnchantGui.getInstance().getDataFolder(), "enchantments/" + name.toLowerCase() + ".yml");
        data = YamlConfiguration.loadConfiguration(file);
        data.addDefault("enable", true);
        // DAMAGE_ALL -> Damage All
        data.addDefault("name", WordUtils.capitalizeFully(name.replace('_', ' ')));
        data.addDefault("price", 100);
        // With copyDefaults on, save writes the default keys along with the loaded ones.
        data.options().copyDefaults(true);
        // An existing file is not rewritten here, so defaults for keys it lacks reach disk only on
        // a later update.
        if (!file.exists())
            update();
    }

    public boolean isEnable() {
        return data.getBoolean("enable");
    }

    public void setEnable(boolean enable) {
        data.set("enable", enable);
    }

    public String getClientName() {
        return data.getString("name");
    }

    public double getPrice() {
        return data.getDouble("price");
    }

    public void update() {
        try {
            data.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
