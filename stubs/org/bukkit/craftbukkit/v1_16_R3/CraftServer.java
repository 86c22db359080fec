package org.bukkit.craftbukkit.v1_16_R3;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Server;
import org.bukkit.entity.Player;

import java.io.File;
import java.util.*;

// Stand-in for a 1.16 CraftBukkit server, whose package names its version; main runs console commands.
public class CraftServer extends Server {
    static {
        System.setProperty("bstats.relocatecheck", "false");
        // the update check meets a closed port here
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
    }

    public static void main(String[] args) throws Exception {
        Server server = new CraftServer();
        server.services.add(new StandInEconomy());
        server.loadPlugin(new File("plugins"));
        server.tick();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); server.tick()) server.dispatchCommand(server.getConsoleSender(), in.nextLine());
        System.exit(0); // bStats keeps a thread of its own alive
    }

    // Stands for the economy plug-in behind Vault.
    public static class StandInEconomy implements Economy {
        private final Map<String, Double> balances = new HashMap<>();

        public double getBalance(Player player) { return balances.getOrDefault(player.getName(), 0.0); }
        public void depositPlayer(Player player, double amount) { balances.put(player.getName(), getBalance(player) + amount); }
        public void withdrawPlayer(Player player, double amount) { depositPlayer(player, -amount); }
    }
}
