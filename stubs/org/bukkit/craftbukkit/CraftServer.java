// Stand-in for the Bukkit 1.8 server: the server's state, and what a game client does (used by tests and the console).
package org.bukkit.craftbukkit;

import java.io.File;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.*;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {
	public static File folder;
	public static World world = new World("world");
	public static final List<Player> players = new ArrayList<>();
	public static final List<Entity> entities = new ArrayList<>();
	public static final List<Plugin> plugins = new ArrayList<>();
	public static final Map<String, PluginCommand> commands = new HashMap<>();
	public static PluginManager pluginManager = new PluginManager();
	public static BukkitScheduler scheduler = new BukkitScheduler();
	public static ScoreboardManager scoreboards = new ScoreboardManager();
	// Name of the plugin being created, read by the JavaPlugin constructor.
	public static String loading;
	public static final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) { System.out.println(ChatColor.stripColor(message)); }
		public String getName() { return "CONSOLE"; }
		public boolean hasPermission(String permission) { return true; }
		public boolean isOp() { return true; }
	};

	private static <T extends Event> T call(T e) {
		pluginManager.callEvent(e);
		return e;
	}

	private static boolean cancelled(Event e) { return ((Cancellable) call(e)).isCancelled(); }

	// A fresh server in folder; loads plugin.yml from the classpath, registers its commands, creates and enables the plugin.
	public static void start(File dir) {
		folder = dir;
		world = new World("world");
		players.clear();
		entities.clear();
		plugins.clear();
		commands.clear();
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		scoreboards = new ScoreboardManager();
		Map<String, Object> yml = new Yaml().load(CraftServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		loading = (String) yml.get("name");
		Map<?, ?> cmds = (Map<?, ?>) yml.get("commands");
		if (cmds != null)
			for (Object c : cmds.keySet())
				commands.put(c.toString().toLowerCase(), new PluginCommand(c.toString()));
		Plugin p;
		try {
			p = (Plugin) Class.forName((String) yml.get("main")).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		plugins.add(p);
		pluginManager.enablePlugin(p);
	}

	public static void stop() {
		for (Plugin p : plugins)
			pluginManager.disablePlugin(p);
		plugins.clear();
	}

	public static Player join(String name) {
		Player p = new Player(name);
		p.teleport(world.getSpawnLocation());
		players.add(p);
		entities.add(p);
		System.out.println(name + " joined the game");
		call(new PlayerJoinEvent(p));
		return p;
	}

	// The open inventory is closed first, as the game does.
	public static void quit(Player p) {
		p.closeInventory();
		call(new PlayerQuitEvent(p));
		players.remove(p);
		entities.remove(p);
		System.out.println(p.getName() + " left the game");
	}

	private static boolean dispatch(CommandSender s, String line) {
		String[] w = line.split(" ");
		PluginCommand c = commands.get(w[0].toLowerCase());
		if (c == null)
			return false;
		CommandExecutor e = c.getExecutor();
		if (e != null)
			e.onCommand(s, c, w[0].toLowerCase(), Arrays.copyOfRange(w, 1, w.length));
		return true;
	}

	/**
	 * Plain chat is only printed and fires no event here, unlike Bukkit, which fires a chat event
	 * before the message is shown.
	 */
	public static void chat(Player p, String text) {
		if (!text.startsWith("/")) {
			System.out.println("<" + p.getName() + "> " + text);
			return;
		}
		PlayerCommandPreprocessEvent e = call(new PlayerCommandPreprocessEvent(p, text));
		if (!e.isCancelled() && !dispatch(p, e.getMessage().substring(1)))
			p.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	public static void hold(Player p, int slot) { p.getInventory().setHeldItemSlot(slot); }

	// Uses the item in hand; an ender pearl is thrown.
	public static void use(Player p) {
		PlayerInventory inv = p.getInventory();
		ItemStack item = inv.getItem(inv.getHeldItemSlot());
		if (cancelled(new PlayerInteractEvent(p, item)) || item == null || item.getType() != Material.ENDER_PEARL)
			return;
		if (item.getAmount() > 1)
			item.setAmount(item.getAmount() - 1);
		else
			inv.setItemInHand(null);
		EnderPearl pearl = p.getWorld().spawn(p.getLocation(), EnderPearl.class);
		pearl.setShooter(p);
		if (cancelled(new ProjectileLaunchEvent(pearl)))
			pearl.remove();
	}

	public static void interact(Player p, Entity other) { call(new PlayerInteractEntityEvent(p, other)); }

	// A hit: the hitter's item wears, a player target loses health and may die and respawn.
	public static void hit(Player p, Entity target, double damage) {
		// The damage reaches a player unchanged, unlike the game, which applies armour and the
		// target's no-damage ticks.
		EntityDamageByEntityEvent e = call(new EntityDamageByEntityEvent(p, target, damage));
		if (e.isCancelled())
			return;
		ItemStack item = p.getItemInHand();
		// Any item but air wears by one here, unlike the game, where only damageable items wear,
		// tools by two per hit.
		if (item.getType() != Material.AIR) {
			PlayerItemDamageEvent d = call(new PlayerItemDamageEvent(p, item, 1));
			if (!d.isCancelled())
				item.setDurability((short) (item.getDurability() + d.getDamage()));
		}
		if (!(target instanceof Player))
			return;
		Player t = (Player) target;
		t.damage(e.getDamage(), p);
		if (t.getHealth() > 0)
			return;
		// The inventory is emptied and the player respawns at once, unlike the game, which drops
		// the items and waits for the client to respawn.
		t.getInventory().clear();
		t.getInventory().setArmorContents(new ItemStack[4]);
		call(new PlayerDeathEvent(t));
		PlayerRespawnEvent r = call(new PlayerRespawnEvent(t, t.getWorld().getSpawnLocation()));
		t.teleport(r.getRespawnLocation());
		t.setHealth(t.getMaxHealth());
	}

	// Raw slots: 0..N-1 the top of size N, then the player's slots 9-35, then the hotbar 0-8.
	public static void click(Player p, int raw) {
		Inventory top = p.getOpenedInventory();
		if (top == null)
			return;
		int n = top.getSize();
		ItemStack cur = raw < n ? top.getItem(raw) : p.getInventory().getItem(raw < n + 27 ? raw - n + 9 : raw - n - 27);
		// Only the event is fired, unlike the game, where an uncancelled click moves the item.
		call(new InventoryClickEvent(p, top, raw, cur));
	}

	public static void close(Player p) { p.closeInventory(); }

	public static void breakBlock(Player p, int x, int y, int z) {
		Block b = p.getWorld().getBlockAt(x, y, z);
		if (!cancelled(new BlockBreakEvent(b, p)))
			b.setType(Material.AIR);
	}

	public static void place(Player p, int x, int y, int z, Material m) {
		Block b = p.getWorld().getBlockAt(x, y, z);
		// The event fires before the type is set, so handlers see the old block, unlike Bukkit,
		// which fires it after placing and reverts on cancel.
		if (!cancelled(new BlockPlaceEvent(b, p)))
			b.setType(m);
	}

	public static void tick(int n) {
		for (int i = 0; i < n; i++)
			scheduler.mainThreadHeartbeat();
	}

	public static void console(String line) {
		if (!dispatch(console, line))
			System.out.println("Unknown command");
	}

	public static Player player(String name) {
		for (Player p : players)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	private static void items(StringBuilder b, String head, ItemStack[] items) {
		b.append(head).append(':');
		for (int i = 0; i < items.length; i++) {
			ItemStack it = items[i];
			if (it == null)
				continue;
			b.append("\n  ").append(i).append(": ").append(it.getType()).append(" x").append(it.getAmount())
					.append(" data ").append(it.getDurability());
			if (it.getItemMeta().hasDisplayName())
				b.append(" \"").append(ChatColor.stripColor(it.getItemMeta().getDisplayName())).append('"');
			if (!it.getEnchantments().isEmpty())
				b.append(' ').append(it.getEnchantments());
		}
		b.append('\n');
	}

	// What the console's look prints about a player.
	public static String look(Player p) {
		StringBuilder b = new StringBuilder();
		b.append(p.getName()).append(" at ").append(p.getLocation()).append(", health ").append(p.getHealth())
				.append(", ").append(p.getGameMode()).append(", flight ").append(p.getAllowFlight()).append('\n');
		PlayerInventory inv = p.getInventory();
		items(b, "Inventory (held slot " + inv.getHeldItemSlot() + ")", inv.getContents());
		items(b, "Armour (boots, leggings, chestplate, helmet)", inv.getArmorContents());
		Inventory open = p.getOpenedInventory();
		if (open != null)
			items(b, "Open \"" + ChatColor.stripColor(open.getTitle()) + "\"", open.getContents());
		Objective side = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (side != null) {
			b.append("Sidebar \"").append(ChatColor.stripColor(side.getDisplayName())).append("\":");
			for (String s : p.getScoreboard().getSidebarLines())
				b.append("\n  ").append(s);
			b.append('\n');
		}
		List<String> hidden = new ArrayList<>();
		for (Player o : players)
			if (!p.canSee(o))
				hidden.add(o.getName());
		b.append("Cannot see: ").append(hidden).append('\n');
		b.append("Plugin messages: ").append(p.getPluginMessages());
		return b.toString();
	}
}
