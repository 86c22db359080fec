/*
 * Bootstraps the plugin: on enable it works out whether the server predates 1.13, requires an
 * economy provider through Vault, creates data folders, wires the two commands and the event
 * listeners, and schedules a full config reload one tick later. That reload fills the shared
 * enchantment-settings map and the static prefix, which commands and GUIs read through the static
 * getInstance accessor. A one-shot HTTP update check stores the latest version, logs a console
 * notice and marks the plugin as outdated, so admins who join get a clickable download message. It
 * also exposes the economy, the optional combat-plugin flag and its per-player task map.
 */
package com.gmail.legamemc.enchantgui;

import com.gmail.legamemc.enchantgui.command.Commands;
import com.gmail.legamemc.enchantgui.listener.AliasCommand;
import com.gmail.legamemc.enchantgui.listener.EnchantTableInteractEvent;
import com.gmail.legamemc.enchantgui.listener.GuiClickEvent;
import com.gmail.legamemc.enchantgui.listener.SwordBlockingEvent;
import com.gmail.legamemc.enchantgui.utils.FileUtils;
import com.gmail.legamemc.enchantgui.utils.Utils;
import com.gmail.legamemc.enchantgui.utils.enchantment.EnchantmentSettings;
import com.gmail.legamemc.enchantgui.utils.gui.EnchantmentSelector;
import com.gmail.legamemc.enchantgui.utils.gui.ItemSelector;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.milkbowl.vault.economy.Economy;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class EnchantGui extends JavaPlugin implements Listener {
    /**
     * One settings object per enchantment, rebuilt from scratch on each reload; commands look
     * entries up by Enchantment and the info subcommand walks its keys.
     */
    private HashMap<Enchantment, EnchantmentSettings> enchantmentsSettings;
    /**
     * Set in the constructor, so getInstance already returns this object when onEnable runs.
     */
    private static EnchantGui instance = null;
    /**
     * Holds the already colour-translated config prefix and stays null until reloadAllConfig first
     * runs, one tick after onEnable schedules it.
     */
    private static String prefix;

    /**
     * Static and filled by setupEconomy; onEnable disables the plugin and stops when it stays
     * null, and getPlayerMoney dereferences it directly.
     */
    private static Economy economy = null;

    private PluginDescriptionFile pdf = this.getDescription();

    /**
     * Stays empty until checkVersion runs, and is set to null when the request fails.
     */
    private String latestVersion = "";
    /**
     * Only sendUpdate clears this, when the fetched version differs from the plugin.yml version;
     * onJoin reads it to decide whether to notify admins.
     */
    private boolean isUpToDate = true;

    /**
     * Created only when the combat plugin is found in onEnable, so getCombats returns null
     * otherwise; maps each player to a scheduled task.
     */
    private HashMap<Player, BukkitTask> combats;
    private boolean hasCombatPlugin;

    public EnchantGui() {
        instance = this;
        enchantmentsSettings = new HashMap<>();
    }

    private static boolean isLegacy;

    public static boolean isLegacy() {
        return isLegacy;
    }

    @Override
    public void onEnable() {
        super.onEnable();

        // The flag is static, so it is reset on every enable before the version test below can set
        // it.
        isLegacy = false;

        // minor version taken from the server package name, e.g. v1_12_R1 -> 12
        int version = Integer.parseInt(EnchantGui.getInstance().getServer().getClass().getPackage().getName()
                .replace(".", ",").split(",")[3].split("_")[1]);
        // servers older than 1.13 are treated as legacy
        if (version < 13) {
            // The fourth dot-separated part of the server class's package is parsed; for example
            // v1_8_R3 gives 8 and sets the flag, while v1_16_R3 gives 16 and leaves it false.
            isLegacy = true;
        }

        // mkdirs also creates the plugin's data folder itself when it does not exist yet.
        if (!(new File(EnchantGui.getInstance().getDataFolder(), "gui").exists())) {
            (new File(EnchantGui.getInstance().getDataFolder(), "gui")).mkdirs();
        }

        // Without an economy provider the plugin disables itself and returns before any config,
        // command or listener is set up.
        if (!setupEconomy()) {
            Utils.sendConsoleMessage("Disabled due to no Vault dependency found!");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        loadConfig();

        FileUtils.checkFiles();

        File enchantmentDirectory = new File(getDataFolder(), "enchantments");
        if (!enchantmentDirectory.exists())
            enchantmentDirectory.mkdirs();


        // Both commands share the Commands class, which branches on the command name.
        getCommand("enchantgui").setExecutor(new Commands());
        getCommand("enchant").setExecutor(new Commands());

        // The alias listener is registered only here, so changing this option has no effect until
        // the next enable; reloadAllConfig does not register it.
        if (getConfig().getBoolean("alias-commands.enable"))
            getServer().getPluginManager().registerEvents(new AliasCommand(this), this);

        getServer().getPluginManager().registerEvents(new GuiClickEvent(), this);
        getServer().getPluginManager().registerEvents(new EnchantTableInteractEvent(this), this);
        // Registers this class so onJoin receives join events.
        getServer().getPluginManager().registerEvents(this, this);

        // Only when that plugin is present is the sword-blocking listener registered and the
        // combat map created; hasCombatPlugin stays false otherwise.
        if (getServer().getPluginManager().getPlugin("OldCombatMechanics") != null) { // check if OCM plugin exists
            getServer().getPluginManager().registerEvents(new SwordBlockingEvent(this), this);
            combats = new HashMap<>();
            hasCombatPlugin = true;
        }

        new Metrics(this, 7434);

        // The request runs on the enabling thread, so a slow endpoint can hold up startup for up
        // to the connect and read timeouts; sendUpdate runs only after a successful read.
        if (checkVersion()) {
            sendUpdate();
        }

        // Until this task runs, the enchantment map is empty, the prefix is null and the selectors
        // are not loaded; the same reload and console report also run for the reload subcommand.
        Bukkit.getScheduler().runTaskLater(this, () -> {
            this.reloadAllConfig();
            getServer().getConsoleSender().sendMessage(Utils.color(getPrefix()) + "config has reloaded");
            getServer().getConsoleSender().sendMessage(Utils.color(getPrefix()) + "Total loaded enchantments: "
                    + EnchantGui.getInstance().getEnchantmentsSettings().size());
        }, 1L);
    }

    /**
     * Returns true once the first response line has been read into latestVersion, false after any
     * IOException, which also logs a console warning.
     */
    public boolean checkVersion() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(
                    "https://api.spigotmc.org/legacy/update.php?resource=63088").openConnection();
            c.setDoOutput(true);
            c.setUseCaches(false);
            c.setRequestMethod("GET");
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(c.getInputStream()))) {
                latestVersion = reader.readLine();
            }
            return true;
        } catch (IOException e) {
            getServer().getConsoleSender().sendMessage(ChatColor.RED + "Failed to check for an update on spigot.");
            latestVersion = null;
        }
        return false;
    }

    public void sendUpdate() {
        String prefix = "[EnchantGui] ";
        // With update checks off, isUpToDate stays true, so onJoin never notifies either.
        if (!getConfig().getBoolean("check-update"))
            return;
        // Exact string comparison with the plugin.yml version: any difference, whether the remote
        // value is older or newer, counts as out of date.
        if (latestVersion.equals(pdf.getVersion())) {
            getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "EnchantGui is fully updated.");
        } else {
            isUpToDate = false;
            getServer().getConsoleSender().sendMessage(prefix + ChatColor.YELLOW
                    + "You do not have the most updated version of EnchantGui! (v" + latestVersion + ")");
            getServer().getConsoleSender()
                    .sendMessage(prefix + ChatColor.YELLOW + "Currently Version: " + pdf.getVersion());
            getServer().getConsoleSender().sendMessage(prefix + ChatColor.GREEN + "Latest Version: " + latestVersion);
            getServer().getConsoleSender()
                    .sendMessage(ChatColor.GREEN
                            + "Get the latest version at https://www.spigotmc.org/resources/enchantgui.63088/");
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // All three conditions must hold; the config flag is checked again here, so turning the
        // option off and reloading stops join notices even after an outdated result.
        if (p.hasPermission("enchantgui.admin") && getConfig().getBoolean("check-update") && !isUpToDate) {
            TextComponent tPrefix = new TextComponent(prefix);

            TextComponent link = new TextComponent("Click me to download latest version!");
            link.setColor(net.md_5.bungee.api.ChatColor.GREEN);
            link.setUnderlined(true);
            link.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL,
                    "https://www.spigotmc.org/resources/enchantgui.63088/"));
            tPrefix.addExtra(link);

            // The plain line carries the version number; the component sent next carries the
            // clickable link appended to the prefix.
            p.sendMessage(prefix + ChatColor.GREEN + "You do not have the most updated version of EnchantGui (v"
                    + latestVersion + ")!");
            p.spigot().sendMessage(tPrefix);
        }
    }

    public HashMap<Enchantment, EnchantmentSettings> getEnchantmentsSettings() {
        return enchantmentsSettings;
    }

    @Override
    public void onDisable() {
        super.onDisable();
    }

    public void loadConfig() {
        // Defaults are copied into the in-memory config, and saveDefaultConfig writes the bundled
        // file only when config.yml is missing, so existing edits are kept.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }

    private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider =
                getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }

        // False when no provider is registered or the registration yields a null provider.
        return (economy != null);
    }

    public void loadAllEnchantments() {
        // Cleared first, so every reload recreates each settings object and drops entries for
        // enchantments no longer listed.
        enchantmentsSettings.clear();
        List<String> enchantments = new ArrayList<>();
        //noinspection deprecation
        for (Enchantment enchantment : EnchantmentWrapper.values()) {
            // Enchantments whose name is null get no entry, so Commands reports them as unknown.
            if (enchantment.getName() != null) {
                enchantmentsSettings.put(enchantment, new EnchantmentSettings(enchantment));
                enchantments.add(enchantment.getName());
            }
        }
        Collections.sort(enchantments);
    }

    /**
     * The main config and the prefix are refreshed before the helper files are reloaded, and the
     * files before the enchantment settings and the two selectors are loaded from them.
     */
    public void reloadAllConfig() {
        this.reloadConfig();
        prefix = Utils.color(this.getConfig().getString("prefix"));
        FileUtils.reloadAllConfig();
        loadAllEnchantments();
        ItemSelector.load(FileUtils.getItemSelectorData());
        EnchantmentSelector.load(FileUtils.getEnchantmentSelectorData());
    }

    /**
     * Relies on the static economy set by setupEconomy.
     */
    public double getPlayerMoney(Player player) {
        return economy.getBalance(player);
    }

    public Economy getEconomy() {
        return economy;
    }

    public static String getPrefix() {
        return prefix;
    }

    public static EnchantGui getInstance() {
        return instance;
    }

    public HashMap<Player, BukkitTask> getCombats() {
        return combats;
    }

    public boolean hasCombatPlugin() {
        return hasCombatPlugin;
    }
}
