/*
 * Routes clicks in the two enchanting menus, which it recognises by the inventory's holder object.
 * A click on an item in the item menu opens an enchantment menu for that slot, and a click in the
 * enchantment menu is handed to that menu's buy. Every click in either menu is cancelled.
 */
package com.gmail.legamemc.enchantgui.listener;

import com.gmail.legamemc.enchantgui.utils.gui.EnchantmentSelector;
import com.gmail.legamemc.enchantgui.utils.gui.ItemSelector;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class GuiClickEvent implements Listener {
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Inventory inventory = e.getInventory();
        Player p = (Player) e.getWhoClicked();
        int slot = e.getRawSlot();
        // The item menu puts each item at the index it has in the player inventory, so the raw
        // slot is passed on as the player slot.
        if (inventory.getHolder() instanceof ItemSelector) {
            e.setCancelled(true);
            // slots past its size are in the player's own inventory
            if (slot >= 0 && slot < inventory.getSize() && inventory.getItem(slot) != null)
                p.openInventory(new EnchantmentSelector(p, slot).getInventory());
        } else if (inventory.getHolder() instanceof EnchantmentSelector) {
            e.setCancelled(true);
            ((EnchantmentSelector) inventory.getHolder()).buy(slot);
        }
    }
}
