// Stand-in for the Bukkit 1.8 server: a plugin loaded from a jar; name and folder come from the loading server.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private final String name = CraftServer.loading;
	private final File dataFolder = new File(new File(CraftServer.folder, "plugins"), name);

	public String getName() { return name; }
	public File getDataFolder() { return dataFolder; }

	public void onEnable() { }
	public void onDisable() { }

	public PluginCommand getCommand(String name) { return Bukkit.getPluginCommand(name); }

	public static <T extends JavaPlugin> T getPlugin(Class<T> c) {
		for (Plugin p : CraftServer.plugins)
			if (c.isInstance(p))
				return c.cast(p);
		// Null when none matches; Bukkit throws instead.
		return null;
	}
}
