/*
 * Drives the plugin end to end on an in-process CraftServer. start loads it into a temporary
 * folder and runs one tick, and captured output is used to read every message. Tests then send
 * commands and menu clicks as the console or as joined players. The economy added in the instance
 * initializer lets the plugin find Vault unless a test clears the services.
 */
package com.gmail.legamemc.enchantgui;

import com.gmail.legamemc.enchantgui.utils.gui.ItemSelector;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class EnchantGuiTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Senders print their messages to standard output, so tests search this buffer.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final CraftServer.StandInEconomy economy = new CraftServer.StandInEconomy();
    private final CraftServer server = new CraftServer();
    private final CommandSender console = server.getConsoleSender();

    {
        // Added before any plugin loads; disablesWithoutEconomy clears it to show the other path.
        server.services.add(economy);
    }

    private String start() throws Exception {
        // Autoflush puts each printed line into the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        server.loadPlugin(folder.getRoot());
        // A single tick runs the tasks scheduled with a delay of at most one tick.
        server.tick();
        return out.toString();
    }

    private static void has(String text, String part) {
        assertTrue(text, text.contains(part));
    }

    /**
     * Sets a private field declared on EnchantGui by reflection; a null target sets a static
     * field.
     */
    private static void set(Object target, String field, Object value) throws Exception {
        java.lang.reflect.Field f = EnchantGui.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private String run(CommandSender sender, String line) {
        // Clearing first leaves only this command's output.
        out.reset();
        server.dispatchCommand(sender, line);
        return out.toString();
    }

    /**
     * Each joiner gets a sword in slot 0, which the enchantments accept, and dirt in slot 1, which
     * none accept.
     */
    private Player join(boolean op) {
        Player player = new Player(op ? "Admin" : "Steve", op);
        player.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        player.getInventory().setItem(1, new ItemStack(Material.DIRT));
        out.reset();
        server.join(player);
        return player;
    }

    // clicks the sword, then the entry named so, if offered
    private String buy(Player player, String entry) {
        run(player, "enchant");
        // Raw slot 0 of the item menu is the sword.
        server.callEvent(new InventoryClickEvent(player, 0));
        // Entries fill from slot 0 without gaps, so the first empty slot ends the search.
        for (int slot = 0; player.openInventory.getItem(slot) != null; slot++) {
            if (player.openInventory.getItem(slot).getItemMeta().getDisplayName().endsWith(entry)) {
                out.reset();
                server.callEvent(new InventoryClickEvent(player, slot));
                return out.toString();
            }
        }
        return null;
    }

    @After
    public void offline() {
        // Puts back the proxy port that CraftServer sets, undoing the change made in enables.
        System.setProperty("https.proxyPort", "9");
    }

    @Test(timeout = 20000)
    public void enables() throws Exception {
        String log;
        // The proxy connection opens but gets no reply, so the update check has to fail on its
        // own; the 20-second limit bounds the wait.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) { // never answers
            System.setProperty("https.proxyPort", "" + silent.getLocalPort());
            log = start();
        }
        has(log, "Failed to check for an update on spigot.");
        // 3 is the number of enchantments Enchantment defines in this setup.
        has(log, "Total loaded enchantments: 3");
        assertTrue(new File(folder.getRoot(), "bStats/config.yml").exists());
        has(run(console, "egui help"), "/enchantgui reload");
    }

    @Test
    public void disablesWithoutEconomy() throws Exception {
        set(null, "economy", null); // as in a newly loaded class
        server.services.clear();
        has(start(), "Disabled due to no Vault dependency found!");
        // Commands of a disabled plugin fall through to the server's unknown-command reply.
        has(run(console, "enchantgui"), "Unknown command");
    }

    @Test
    public void tellsAdminsOfUpdate() throws Exception {
        start();
        set(EnchantGui.getInstance(), "latestVersion", "2.0");
        EnchantGui.getInstance().sendUpdate();
        has(out.toString(), "You do not have the most updated version");
        join(true);
        // Operators get a clickable chat component, which Player.spigot serialises to JSON.
        has(out.toString(), "\"clickEvent\":{\"action\":\"open_url\"");
        join(false);
        assertEquals("", out.toString());
    }

    @Test
    public void adminCommandSavesAndReloads() throws Exception {
        start();
        assertEquals(4, run(console, "enchantgui").split("\n").length);
        has(run(join(false), "enchantgui help"), "You do not have permission!");
        // The capitalised subcommand name is rejected.
        has(run(console, "enchantgui Reload"), "Invalid subcommand");
        has(run(console, "enchantgui disable damage_all"), "Damage All has been disabled.");
        run(console, "enchantgui reload");
        // A disabled enchantment is listed in red (§c), followed by green (§a).
        has(run(console, "enchantgui info"), "\u00a7cdamage_all\u00a7a");
        // Only a name is left in the file; reload fills in the enable and price defaults again.
        Files.write(new File(folder.getRoot(), "EnchantGui/enchantments/damage_all.yml").toPath(), "name: Sharp".getBytes());
        has(run(console, "enchantgui reload"), "Total loaded enchantments: 3");
        has(run(console, "enchantgui enable damage_all"), "Sharp has been enabled.");
        // Commands take the enchantment's key name, not its display name.
        has(run(console, "enchantgui enable sharp"), "Enchantment doesn't exist!");
    }

    @Test
    public void enchantOpensItemSelector() throws Exception {
        start();
        Player steve = join(false);
        has(run(steve, "enchant"), "You do not have permission!");
        // Player names are looked up case-insensitively, so "steve" finds Steve.
        run(console, "enchant steve");
        assertTrue(steve.openInventory.getHolder() instanceof ItemSelector);
        // Dirt fits no enchantment, so its slot in the menu stays empty.
        assertNull(steve.openInventory.getItem(1));
        has(run(console, "enchant Alex"), "Alex is not online!");
    }

    @Test
    public void buysOpenLevelsWhilePaid() throws Exception {
        start();
        Player admin = join(true);
        ItemStack sword = admin.getInventory().getItem(0);
        sword.addUnsafeEnchantment(Enchantment.getByName("FIRE_ASPECT"), 2);
        // 300 pays Damage All levels 1 and 2 at 100 each (100 + 200), leaving nothing for level
        // 3's 300.
        economy.depositPlayer(admin, 300);
        run(console, "enchantgui disable mending");
        assertNull(buy(admin, "Fire Aspect"));
        // Mending was disabled by the command above, so it is not offered.
        assertNull(buy(admin, "Mending"));
        has(buy(admin, "Damage All"), "Damage All 1");
        has(buy(admin, "Damage All"), "Damage All 2");
        has(buy(admin, "Damage All"), "You do not have enough money!");
        assertEquals(2, sword.getEnchantmentLevel(Enchantment.getByName("DAMAGE_ALL")));
        assertEquals(0, economy.getBalance(admin), 0);
    }
}
