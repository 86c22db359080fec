package org.bukkit;

// Stand-in for Bukkit's Material.
public enum Material { DIAMOND_SWORD, DIRT, ENCHANTED_BOOK }
