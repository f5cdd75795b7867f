// Stand-in for the Bukkit 1.8 server: the static entry to the one server (state kept by CraftServer).
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	public static Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(CraftServer.players); }
	/**
	 * Only one world, unlike Bukkit, which lists every loaded world.
	 */
	public static List<World> getWorlds() { return Collections.singletonList(CraftServer.world); }

	public static World getWorld(String name) {
		return CraftServer.world.getName().equalsIgnoreCase(name) ? CraftServer.world : null;
	}

	public static PluginManager getPluginManager() { return CraftServer.pluginManager; }
	public static BukkitScheduler getScheduler() { return CraftServer.scheduler; }
	public static ConsoleCommandSender getConsoleSender() { return CraftServer.console; }

	/**
	 * The owner is ignored here, unlike Bukkit, which makes it the holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static ScoreboardManager getScoreboardManager() { return CraftServer.scoreboards; }
	public static PluginCommand getPluginCommand(String name) { return CraftServer.commands.get(name.toLowerCase()); }
}
