package org.bukkit;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for Bukkit's Server, PluginManager, ServicesManager and BukkitScheduler.
public class Server implements BukkitScheduler {
    private final Map<String, Plugin> plugins = new HashMap<>();
    public final List<Object> services = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    public final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;
    public File pluginsFolder;
    private final CommandSender console = new CommandSender("Console", true);

    public Server() { Bukkit.setServer(this); }

    public JavaPlugin loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
        this.pluginsFolder = pluginsFolder;
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
        description.getCommands().forEach((name, options) -> {
            Command command = new Command(name, plugin);
            commands.put(name, command);
            ((List<?>) options.getOrDefault("aliases", new ArrayList<>())).forEach(alias -> commands.put("" + alias, command));
        });
        plugins.put(description.getName(), plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command != null && command.plugin.isEnabled())
            return command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    public void join(Player player) {
        players.put(player.getName().toLowerCase(), player);
        callEvent(new PlayerJoinEvent(player));
    }

    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // All handlers run in registration order; Bukkit orders them by priority and
                // honours ignoreCancelled.
                if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
                // A throwing handler aborts dispatch here; Bukkit logs the error and calls the
                // remaining handlers.
                try { method.invoke(listener, event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        // Returns the first matching service; Bukkit picks the one with the highest priority.
        return services.stream().filter(service::isInstance).findFirst().map(p -> new RegisteredServiceProvider<>(service.cast(p))).orElse(null);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + delay);
        tasks.add(scheduled);
        return scheduled;
    }

    public void tick() {
        currentTick++;
        for (BukkitTask task : tasks) {
            if (task.dueTick <= currentTick && tasks.remove(task)) task.task.run();
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    /**
     * Only the enabled flag changes; Bukkit also unregisters the plugin's listeners and cancels
     * its tasks.
     */
    public void disablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(false); }
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }
    public Plugin getPlugin(String name) { return plugins.get(name); }
    public CommandSender getConsoleSender() { return console; }
    public Server getPluginManager() { return this; }
    public Server getServicesManager() { return this; }
}
