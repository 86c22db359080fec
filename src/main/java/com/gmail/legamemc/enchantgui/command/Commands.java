/*
 * Handles both plugin commands in one executor by branching on the command name. The admin command
 * requires the admin permission, prints usage when given no arguments, and otherwise toggles an
 * enchantment's enabled flag, lists every enchantment coloured by status, or runs the plugin's
 * full reload. The enchant command opens the item-selector GUI either for a named online player,
 * which needs the others permission, or for the sending player; from the console without an
 * argument it only logs a usage line.
 */
package com.gmail.legamemc.enchantgui.command;

import com.gmail.legamemc.enchantgui.EnchantGui;
import com.gmail.legamemc.enchantgui.utils.Utils;
import com.gmail.legamemc.enchantgui.utils.enchantment.EnchantmentSettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Command names are compared case-insensitively; any other command routed here returns
        // false, so the server shows its usage text.
        if (command.getName().equalsIgnoreCase("enchantgui")) {
            FileConfiguration config = EnchantGui.getInstance().getConfig();
            if (!commandSender.hasPermission("enchantgui.admin")) {
                commandSender.sendMessage(Utils.color(config.getString("Message.No-Permission")));
                return true;
            }
            // With no arguments the same usage lines as the help subcommand are printed.
            if (args.length <= 0) {
                commandSender.sendMessage(ChatColor.AQUA + "/enchantgui info: Show a list of enchantment's status");
                commandSender.sendMessage(ChatColor.AQUA + "/enchantgui enable <enchantment>: Enable an enchantment");
                commandSender.sendMessage(ChatColor.AQUA + "/enchantgui disable <enchantment>: Disable an enchantment");
                commandSender.sendMessage(ChatColor.AQUA + "/enchantgui reload: reload config/enchantments");
                return true;
            }
            String subCommand = args[0];
            EnchantmentSettings es;
            // Subcommand matching is case-sensitive, so for example ENABLE falls through to the
            // default branch.
            switch (subCommand) {
                case "help":
                    commandSender.sendMessage(ChatColor.AQUA + "/enchantgui info: Show a list of enchantment's status");
                    commandSender.sendMessage(ChatColor.AQUA + "/enchantgui enable <enchantment>: Enable an enchantment");
                    commandSender.sendMessage(ChatColor.AQUA + "/enchantgui disable <enchantment>: Disable an enchantment");
                    commandSender.sendMessage(ChatColor.AQUA + "/enchantgui reload: reload config/enchantments");
                    break;
                case "enable":
                    try {
                        // An unknown name such as foo makes getByName and the map lookup return
                        // null, so setEnable throws NullPointerException; a missing name throws
                        // ArrayIndexOutOfBoundsException; both end in the doesn't-exist message.
                        es = EnchantGui.getInstance().getEnchantmentsSettings().get(Enchantment.getByName(args[1].toUpperCase()));
                        es.setEnable(true);
                        es.update();
                        commandSender.sendMessage(Utils.color(EnchantGui.getPrefix()) + ChatColor.GOLD + es.getClientName() + " has been enabled.");
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        commandSender.sendMessage(Utils.color(EnchantGui.getPrefix()) + ChatColor.RED + "Enchantment doesn't exist!");
                    }
                    break;
                case "disable":
                    try {
                        // Same lookup and error handling as enable, with the flag set to false.
                        es = EnchantGui.getInstance().getEnchantmentsSettings().get(Enchantment.getByName(args[1].toUpperCase()));
                        es.setEnable(false);
                        es.update();
                        commandSender.sendMessage(Utils.color(EnchantGui.getPrefix()) + ChatColor.GOLD + es.getClientName() + " has been disabled.");
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        commandSender.sendMessage(Utils.color(EnchantGui.getPrefix()) + ChatColor.RED + "Enchantment doesn't exist!");
                    }
                    break;
                case "info":
                    List<String> list = new ArrayList<>();
                    // Entries come in HashMap order, not alphabetically; each disabled name is red
                    // and followed by a switch back to green so the separating comma stays green.
                    for (Enchantment enc : EnchantGui.getInstance().getEnchantmentsSettings().keySet()) {
                        if (EnchantGui.getInstance().getEnchantmentsSettings().get(enc).isEnable())
                            list.add(ChatColor.GREEN + enc.getName().toLowerCase());
                        else list.add(ChatColor.RED + enc.getName().toLowerCase() + ChatColor.GREEN);
                    }
                    commandSender.sendMessage(ChatColor.GOLD + "Enchantment List: " + StringUtils.join(list, ", "));
                    break;
                case "reload":
                    // Uses the plugin's full reload, so the count printed below reflects the
                    // rebuilt settings map.
                    EnchantGui.getInstance().reloadAllConfig();
                    commandSender.sendMessage(Utils.color(EnchantGui.getPrefix()) + "config has reloaded");
                    commandSender.sendMessage(Utils.color(EnchantGui.getPrefix()) + "Total loaded enchantments: "
                            + EnchantGui.getInstance().getEnchantmentsSettings().size());
                    break;
                default:
                    commandSender.sendMessage("Invalid subcommand");
            }
            return true;
        } else if (command.getName().equalsIgnoreCase("enchant")) {
            FileConfiguration config = EnchantGui.getInstance().getConfig();
            // Any argument is taken as the target player's name; further arguments are ignored.
            if (args.length > 0) {
                // Checked before the lookup, so a sender without the others permission never
                // learns whether the player is online.
                if (!commandSender.hasPermission("enchantgui.command.enchant.others")) {
                    commandSender.sendMessage(Utils.color(config.getString("Message.No-Permission")));
                    return true;
                }

                // Bukkit.getPlayer can match a partial name, so the GUI may open for a player
                // whose name only starts with the argument.
                Player target = Bukkit.getPlayer(args[0]);

                if (target == null) {
                    commandSender.sendMessage(ChatColor.RED + args[0] + " is not online!");
                    return true;
                }

                // The GUI opens for the target without checking the target's own permission.
                Utils.openItemSelectorGui(target);
                return true;
            }


            // Without arguments only a player can open the GUI, for themselves; the console gets a
            // usage line instead.
            if (commandSender instanceof Player) {
                if (!commandSender.hasPermission("enchantgui.command.enchant")) {
                    commandSender.sendMessage(Utils.color(config.getString("Message.No-Permission")));
                    return true;
                }
                Player p = (Player) commandSender;
                Utils.openItemSelectorGui(p);
                return true;
            } else {
                Utils.sendConsoleMessage("/enchant <player>: open enchant gui for a player.");
                return true;
            }
        }
        return false;
    }
}
