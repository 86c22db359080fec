package org.bukkit;

// Stand-in for Bukkit's ChatColor.
public enum ChatColor {
    AQUA('b'), GOLD('6'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) { this.code = code; }
    /**
     * Bukkit lowercases the code letter; this stub keeps its case.
     */
    public static String translateAlternateColorCodes(char alt, String text) { return text.replaceAll(alt + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7"); }
    @Override public String toString() { return "\u00a7" + code; }
}
