// Stand-in for the Bukkit 1.8 server: a plugin.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	String getName();

	File getDataFolder();

	void onEnable();

	void onDisable();
}
