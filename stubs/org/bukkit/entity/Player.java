// Stand-in for the Bukkit 1.8 server: an online player, printing and keeping what it is sent.
package org.bukkit.entity;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.*;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>(), pluginMessages = new ArrayList<>();
	private final Set<Player> hidden = new HashSet<>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private boolean flight, op;
	private int noDamageTicks;
	private Player killer;
	private Inventory open;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	// The UUID an offline-mode server gives this name.
	public Player(String name) {
		this.name = name;
		id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() { return name; }

	public void sendMessage(String message) {
		message = ChatColor.stripColor(message);
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	// Shown as one message each for the title and the subtitle.
	public void sendTitle(String title, String subtitle) {
		for (String s : new String[] { title, subtitle })
			if (s != null && !s.isEmpty())
				sendMessage(s);
	}

	// Test-facing: what this player was sent, colours removed.
	public List<String> getMessages() { return messages; }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }
	public void hidePlayer(Player p) { hidden.add(p); }
	public void showPlayer(Player p) { hidden.remove(p); }
	public boolean canSee(Player p) { return !hidden.contains(p); }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode m) { gameMode = m; }
	public double getHealth() { return health; }
	/**
	 * No range check here; Bukkit throws unless h is between 0 and the max health.
	 */
	public void setHealth(double h) { health = h; }
	public double getMaxHealth() { return 20; }

	// Damage from a player makes that player the killer.
	public void damage(double amount, Entity source) {
		if (source instanceof Player)
			killer = (Player) source;
		// Armour and no-damage ticks are not applied here; the full amount comes off.
		health = Math.max(0, health - amount);
	}

	public Player getKiller() { return killer; }
	public boolean getAllowFlight() { return flight; }
	public void setAllowFlight(boolean b) { flight = b; }
	public int getNoDamageTicks() { return noDamageTicks; }
	public void setNoDamageTicks(int t) { noDamageTicks = t; }
	public boolean isOp() { return op; }
	public void setOp(boolean b) { op = b; }

	// An op has every permission, a non-op none.
	public boolean hasPermission(String permission) { return op; }

	public void openInventory(Inventory inv) {
		closeInventory();
		open = inv;
	}

	public void closeInventory() {
		Inventory inv = open;
		open = null;
		if (inv != null)
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, inv));
	}

	// Test-facing: the open inventory, or null.
	public Inventory getOpenedInventory() { return open; }

	public void playSound(Location l, Sound s, float volume, float pitch) {
		// No audio here.
	}

	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

	public void removePotionEffect(PotionEffectType t) { effects.remove(t); }
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard s) { scoreboard = s; }

	// Kept readably: the channel, then the message read as writeUTF strings (raw bytes if it is not).
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		// No check here that source registered this outgoing channel; Bukkit throws then.
		StringBuilder b = new StringBuilder(channel + ":");
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0)
				b.append(' ').append(in.readUTF());
		} catch (IOException e) {
			b = new StringBuilder(channel + ": " + Arrays.toString(message));
		}
		pluginMessages.add(b.toString());
	}

	// Test-facing: the plugin messages sent to this player, as "channel: word word".
	public List<String> getPluginMessages() { return pluginMessages; }
}
