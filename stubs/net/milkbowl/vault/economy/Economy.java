package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

// Stand-in for Vault's Economy.
public interface Economy {
    double getBalance(Player player);
    /**
     * Vault's returns an EconomyResponse.
     */
    void withdrawPlayer(Player player, double amount);
}
