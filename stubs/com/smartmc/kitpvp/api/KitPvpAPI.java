// Stand-in for the server's KitPvP plugin API: exp, prefixes, kills, deaths, /spawn and map protection.
package com.smartmc.kitpvp.api;

import com.smartmc.kitpvp.api.gamelisteners.*;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.plugin.Plugin;

public class KitPvpAPI implements Listener {

	private static Plugin plugin;
	private static int gladiator;
	private final Map<String, Integer> exp = new HashMap<>(), kills = new HashMap<>(), deaths = new HashMap<>();
	private final Map<UUID, String> prefixes = new HashMap<>();

	public KitPvpAPI(Plugin plugin) {
		KitPvpAPI.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	public static Plugin getPlugin() {
		return plugin;
	}

	public int getExp(String name) {
		return exp.getOrDefault(name, 0);
	}

	public void setExp(String name, int value) {
		exp.put(name, value);
	}

	public int getKills(String name) {
		return kills.getOrDefault(name, 0);
	}

	public int getDeaths(String name) {
		return deaths.getOrDefault(name, 0);
	}

	public String getPrefix(UUID id) {
		return prefixes.getOrDefault(id, "");
	}

	public void setPrefix(UUID id, String prefix) {
		prefixes.put(id, prefix);
	}

	public void setDefaultScoreboard(Player player) {
		player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
	}

	public static int getGladiatorOnlinePlayers() {
		return gladiator;
	}

	public static void setGladiatorOnlinePlayers(int count) {
		gladiator = count;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onCommand(PlayerCommandPreprocessEvent e) {
		String m = e.getMessage();
		Player p = e.getPlayer();
		if (e.isCancelled() || !m.equals("/spawn") && !m.startsWith("/spawn "))
			return;
		e.setCancelled(true);
		p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
		Bukkit.getPluginManager().callEvent(new SpawnTeleportEvent(p));
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onDeath(PlayerDeathEvent e) {
		Player dead = e.getEntity(), killer = dead.getKiller();
		count(deaths, dead, new KitPlayerDeathEvent(dead));
		if (killer != null)
			count(kills, killer, new KitPlayerKillEvent(killer));
	}

	// Counts for the player unless a listener cancels the event.
	private void count(Map<String, Integer> map, Player p, Event e) {
		Bukkit.getPluginManager().callEvent(e);
		if (!((Cancellable) e).isCancelled())
			map.merge(p.getName(), 1, Integer::sum);
	}

	// The map cannot be changed and items do not wear.
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		e.setCancelled(true);
	}

	@EventHandler
	public void onWear(PlayerItemDamageEvent e) {
		e.setCancelled(true);
	}
}
