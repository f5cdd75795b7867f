// Replacement for net.ralverex.api, the maker's utility library: the plugin base with its config and task helper.
package net.ralverex.api;

import net.ralverex.api.config.Config;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class EduardPlugin extends JavaPlugin {

	protected Config config = new Config(this, "config.yml");
	private final Time time = new Time();

	public Config getConfigs() {
		return config;
	}

	public Time getTime() {
		return time;
	}

	// Runs tasks on the server's scheduler for this plugin.
	public class Time {

		public void delay(long ticks, Runnable task) {
			wrap(task).runTaskLater(EduardPlugin.this, ticks);
		}

		public void timer(long ticks, Runnable task) {
			wrap(task).runTaskTimer(EduardPlugin.this, ticks, ticks);
		}

		private BukkitRunnable wrap(final Runnable task) {
			return new BukkitRunnable() {
				@Override
				public void run() {
					task.run();
				}
			};
		}
	}
}
