package org.bukkit.inventory.meta;

import java.util.List;

// Stand-in for Bukkit's ItemMeta.
public class ItemMeta {
    private String displayName;
    public List<String> lore;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    /**
     * Keeps the list given; Bukkit copies it.
     */
    public void setLore(List<String> lore) { this.lore = lore; }
}
