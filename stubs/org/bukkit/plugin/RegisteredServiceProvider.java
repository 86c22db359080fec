package org.bukkit.plugin;

// Stand-in for Bukkit's RegisteredServiceProvider.
public class RegisteredServiceProvider<T> {
    private final T provider;

    /**
     * Unlike Bukkit's, takes no service class, priority or plugin.
     */
    public RegisteredServiceProvider(T provider) { this.provider = provider; }
    public T getProvider() { return provider; }
}
