// Stand-in for the Bukkit 1.8 server: the scheduler, on a tick clock that moves only when told (no threads).
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	final List<BukkitRunnable> tasks = new ArrayList<>();
	long now;

	// One tick: runs the tasks due now in the order they were scheduled; a failing one is logged.
	public void mainThreadHeartbeat() {
		now++;
		for (BukkitRunnable t : new ArrayList<>(tasks))
			if (t.due == now && tasks.contains(t)) {
				if (t.period > 0)
					t.due += t.period;
				else
					tasks.remove(t);
				// Only RuntimeException is caught; Bukkit logs any Throwable.
				try {
					t.run();
				} catch (RuntimeException e) {
					System.out.println("Task of " + t.plugin.getName() + " generated an exception");
					e.printStackTrace(System.out);
				}
			}
	}

	public void cancelTasks(Plugin p) { tasks.removeIf(t -> t.plugin == p); }
}
