/*
 * Declares a listener that takes the plugin in its constructor but keeps nothing and handles no
 * events.
 */
package com.gmail.legamemc.enchantgui.listener;

import com.gmail.legamemc.enchantgui.EnchantGui;

// Left empty: no room.
public class AliasCommand implements org.bukkit.event.Listener {
    public AliasCommand(EnchantGui plugin) {
    }
}
