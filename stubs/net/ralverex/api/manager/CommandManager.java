// Replacement for net.ralverex.api, the maker's utility library: the executor of a plugin.yml command.
package net.ralverex.api.manager;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;

public abstract class CommandManager implements CommandExecutor {

	private final String name;

	public CommandManager(String name) {
		this.name = name;
	}

	public void register() {
		Bukkit.getPluginCommand(name).setExecutor(this);
	}
}
