// Stand-in for the Bukkit 1.8 server: a task run on the server's tick clock (async ones too).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	Plugin plugin;
	long due, period;

	// A delay below 1 counts as 1; period 0 means once.
	private void schedule(Plugin p, long delay, long period) {
		BukkitScheduler s = Bukkit.getScheduler();
		plugin = p;
		this.period = period;
		due = s.now + Math.max(1, delay);
		s.tasks.add(this);
	}

	public void runTaskLater(Plugin p, long delay) { schedule(p, delay, 0); }
	public void runTaskTimer(Plugin p, long delay, long period) { schedule(p, delay, Math.max(1, period)); }
	public void runTaskAsynchronously(Plugin p) { schedule(p, 1, 0); }
	public void cancel() { Bukkit.getScheduler().tasks.remove(this); }
}
