package org.bukkit.enchantments;

// Stand-in for Bukkit's EnchantmentWrapper.
public class EnchantmentWrapper extends Enchantment {
    private EnchantmentWrapper() { super(null, 0, null); }
}
