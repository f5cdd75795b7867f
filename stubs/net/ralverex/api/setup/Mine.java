// Replacement for net.ralverex.api, the maker's utility library: server, item, inventory and scoreboard helpers.
package net.ralverex.api.setup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Mine {

	private static final Random RANDOM = new Random();

	public static void console(String message) {
		Bukkit.getConsoleSender().sendMessage(message);
	}

	public static List<Player> getPlayers() {
		return new ArrayList<Player>(Bukkit.getOnlinePlayers());
	}

	public static Location getSpawn() {
		return Bukkit.getWorlds().get(0).getSpawnLocation();
	}

	public static void event(Listener listener, Plugin plugin) {
		registerEvents(listener, plugin);
	}

	public static void registerEvents(Listener listener, Plugin plugin) {
		Bukkit.getPluginManager().registerEvents(listener, plugin);
	}

	public static class EventsManager implements Listener {

		public void register(Plugin plugin) {
			registerEvents(this, plugin);
		}
	}

	public static ItemStack newItem(Material type, String name) {
		return newItem(type, name, 1, 0);
	}

	public static ItemStack newItem(Material type, String name, int amount, int data, String... lore) {
		ItemStack item = new ItemStack(type, amount, (short) data);
		setName(item, name);
		if (lore.length > 0)
			setLore(item, lore);
		return item;
	}

	public static void setName(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
	}

	public static void setLore(ItemStack item, String... lore) {
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
	}

	public static Inventory newInventory(String title, int size) {
		return Bukkit.createInventory(null, size, title);
	}

	// Lines and columns count from 1.
	public static int getPosition(int line, int column) {
		return (line - 1) * 9 + column - 1;
	}

	public static boolean isColumn(int slot, int column) {
		return slot % 9 == column - 1;
	}

	public static void clearInventory(Player player) {
		player.getInventory().clear();
		clearArmours(player);
	}

	public static void clearArmours(Player player) {
		player.getInventory().setArmorContents(new ItemStack[4]);
	}

	public static void removeEffects(Player player) {
		for (PotionEffect effect : new ArrayList<>(player.getActivePotionEffects()))
			player.removePotionEffect(effect.getType());
	}

	// Puts the item into each empty hotbar slot.
	public static void addHotBar(Player player, ItemStack item) {
		fill(player.getInventory(), item, 9);
	}

	// Puts the item into each empty slot.
	public static void fill(Inventory inventory, ItemStack item) {
		fill(inventory, item, inventory.getSize());
	}

	private static void fill(Inventory inventory, ItemStack item, int slots) {
		for (int i = 0; i < slots; i++) {
			ItemStack old = inventory.getItem(i);
			if (old == null || old.getType() == Material.AIR)
				inventory.setItem(i, item);
		}
	}

	public static <T> T getRandom(List<T> list) {
		return list.get(RANDOM.nextInt(list.size()));
	}

	// Both ends included.
	public static int getRandomInt(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	public static Firework newFirework(Location location, int power, Color color, Color fade, boolean flicker,
		boolean trail) {
		Firework firework = location.getWorld().spawn(location, Firework.class);
		FireworkMeta meta = firework.getFireworkMeta();
		meta.addEffect(FireworkEffect.builder().with(FireworkEffect.Type.BALL).withColor(color).withFade(fade)
			.flicker(flicker).trail(trail).build());
		meta.setPower(power);
		firework.setFireworkMeta(meta);
		return firework;
	}

	// The 1.8 API shows titles with the client's default timings.
	public static void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		player.sendTitle(title, subtitle);
	}

	/**
	 * Builds a box around the centre: walls radius blocks out, the floor down blocks below and the roof up
	 * blocks above. Returns every location set, the air made inside too when clearInside.
	 */
	public static List<Location> setBox(Location centre, int up, int down, int radius, Material wall, Material floor,
		Material roof, boolean clearInside) {
		List<Location> set = new ArrayList<>();
		World world = centre.getWorld();
		for (int x = -radius; x <= radius; x++)
			for (int z = -radius; z <= radius; z++)
				for (int y = -down; y <= up; y++) {
					Material type = y == -down ? floor : y == up ? roof
						: Math.abs(x) == radius || Math.abs(z) == radius ? wall : clearInside ? Material.AIR : null;
					if (type == null)
						continue;
					Block block = world.getBlockAt(centre.getBlockX() + x, centre.getBlockY() + y, centre.getBlockZ() + z);
					block.setType(type);
					set.add(block.getLocation());
				}
		return set;
	}

	// A sidebar on its own scoreboard; line n is shown by the team "line" + n.
	public static class DisplayBoard {

		private final Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		private final Objective sidebar = board.registerNewObjective("sidebar", "dummy");
		private final Map<Integer, Team> teams = new HashMap<>();

		public DisplayBoard() {
			sidebar.setDisplaySlot(DisplaySlot.SIDEBAR);
			for (int line = 1; line <= 15; line++)
				teams.put(line, board.registerNewTeam("line" + line));
		}

		public Map<Integer, Team> getTeams() {
			return teams;
		}

		public void setDisplay(String title) {
			sidebar.setDisplayName(title);
		}

		public void clear() {
			for (int line = 1; line <= 15; line++)
				remove(line);
		}

		// An invisible entry of its own, e.g. "§a§r" for line 10.
		public void empty(int line) {
			setLine("", "§" + Integer.toHexString(line) + "§r", "", line);
		}

		// The line shows prefix + text + suffix; text is its entry.
		public void setLine(String prefix, String text, String suffix, int line) {
			remove(line);
			Team team = teams.get(line);
			team.setPrefix(prefix);
			team.setSuffix(suffix);
			team.addEntry(text);
			sidebar.getScore(text).setScore(line);
		}

		public void apply(Player player) {
			player.setScoreboard(board);
		}

		private void remove(int line) {
			Team team = teams.get(line);
			for (String entry : new ArrayList<>(team.getEntries())) {
				team.removeEntry(entry);
				board.resetScores(entry);
			}
		}
	}
}
