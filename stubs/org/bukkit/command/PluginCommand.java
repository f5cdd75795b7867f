// Stand-in for the Bukkit 1.8 server: a command declared in a plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) { super(name); }
	public void setExecutor(CommandExecutor e) { executor = e; }
	public CommandExecutor getExecutor() { return executor; }
}
