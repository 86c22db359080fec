package org.bukkit.scheduler;

// Stand-in for Bukkit's BukkitTask: a task due at a tick.
public class BukkitTask {
    public final Runnable task;
    public final long dueTick;

    public BukkitTask(Runnable task, long dueTick) { this.task = task; this.dueTick = dueTick; }
}
