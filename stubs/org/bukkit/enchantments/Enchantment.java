package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

import java.util.*;

// Stand-in for Bukkit's Enchantment: a few vanilla ones, each for one kind of item.
public class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();
    private final String name;
    private final int maxLevel;
    private final String kind;

    static {
        for (String line : "DAMAGE_ALL 5 _SWORD,FIRE_ASPECT 2 _SWORD,MENDING 1 _SWORD".split(",")) {
            String[] words = line.split(" ");
            BY_NAME.put(words[0], new Enchantment(words[0], Integer.parseInt(words[1]), words[2]));
        }
    }

    Enchantment(String name, int maxLevel, String kind) { this.name = name; this.maxLevel = maxLevel; this.kind = kind; }
    public static Enchantment[] values() { return BY_NAME.values().toArray(new Enchantment[0]); }
    public static Enchantment getByName(String name) { return BY_NAME.get(name); }
    public String getName() { return name; }
    public int getMaxLevel() { return maxLevel; }
    /**
     * Tests only the end of the material name, not Bukkit's per-enchantment item targets.
     */
    public boolean canEnchantItem(ItemStack item) { return item.getType().name().endsWith(kind); }
}
