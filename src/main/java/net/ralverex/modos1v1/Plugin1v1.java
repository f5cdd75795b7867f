/*
 * Runs a Bukkit plugin for 1v1, 2v2 and HG-trap duel modes and holds their shared state in static
 * fields: per-player win, loss, kill and death counters, the mode managers, the arena registry and
 * the lists of players in each mode. On enable it loads the config, opens two database
 * connections, reads the saved counters into memory and starts the scoreboard and a repeating
 * ranking task. Counter changes stay in memory until a UUID is flagged in bancoAtualizacoes. The
 * ranking task then writes that UUID's counters to the database and redraws the top-10 wins
 * display as a column of armor stands.
 */
package net.ralverex.modos1v1;

import com.smartmc.kitpvp.api.resources.ScoreAnimator;
import com.smartmc.kitpvp.api.resources.ScoreType;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.ralverex.api.EduardPlugin;
import net.ralverex.api.config.Config;
import net.ralverex.api.manager.DBManager;
import net.ralverex.api.setup.Mine;
import net.ralverex.api.setup.StorageAPI;
import net.ralverex.modos1v1.command.Modos1v1Command;
import net.ralverex.modos1v1.event.KitPvPSuporte;
import net.ralverex.modos1v1.event.Modos1v1Events;
import net.ralverex.modos1v1.manager.Modo1v1Aleatorio;
import net.ralverex.modos1v1.manager.Modo1v1Custom;
import net.ralverex.modos1v1.manager.Modo1v1HGTrap;
import net.ralverex.modos1v1.manager.Modo1v1Normal;
import net.ralverex.modos1v1.manager.Modo2v2Aleatorio;
import net.ralverex.modos1v1.manager.Modo2v2Normal;
import net.ralverex.modos1v1.menus.MenuModos1v1;
import net.ralverex.modos1v1.menus.MenuSelecionarItens;
import net.ralverex.modos1v1.objetos.ModoArena;
import net.ralverex.modos1v1.objetos.ModoPvP;
import net.ralverex.modos1v1.score.ScoreboardAtualizador;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Plugin1v1 extends EduardPlugin {

	/**
	 * Keyed by the Player object itself rather than by UUID; this class only exposes the map
	 * through its getter and setter.
	 */
	private Map<Player, ModoPvP> batalhas = new HashMap<>();

	/**
	 * Pending database writes. Only the keys are used here: spawnarModo1v1TopHologramas writes
	 * each flagged UUID's counters and then empties the map.
	 */
	private static Map<UUID, String> bancoAtualizacoes = new HashMap<>();

	private Config stats;

	private DBManager db;

	private DBManager dbTop;

	private Location modo1v1Top;

	/**
	 * Set to true only when KitPvPSuporte registers without throwing. It decides whether ranking
	 * lines include the KitPvP prefix.
	 */
	private static boolean hasKitApi = false;

	private Location modo2v2Top;
	/**
	 * The ranking stands in top-to-bottom order. After the first spawn there are twelve: two
	 * header lines and ten positions.
	 */
	private List<ArmorStand> holograms = new ArrayList<>();

	private static Modo1v1Aleatorio modo1v1Aleatorio;
	private static Modo1v1Normal modo1v1Normal;
	private static Modo1v1Custom modo1v1Custom;

	private static Modo2v2Aleatorio modo2v2Aleatorio;
	private static Modo2v2Normal modo2v2Normal;

	private static Modo1v1HGTrap modo1v1Hg;

	/**
	 * getArena stores and looks up lower-cased names, while reload puts config keys in as they are
	 * written.
	 */
	private static Map<String, ModoArena> arenas = new HashMap<>();

	/**
	 * The 1v1 and 2v2 win, loss, kill and death maps are loaded in reloadStats and written back to
	 * the database. This class neither loads nor stores the kill-streak and HG maps.
	 */
	private static Map<UUID, Integer> vitorias1v1 = new HashMap<>();

	private static Map<UUID, Integer> vitorias2v2 = new HashMap<>();
	private static Map<UUID, Integer> derrotas1v1 = new HashMap<>();

	private static Map<UUID, Integer> derrotas2v2 = new HashMap<>();


	private static Map<UUID, Integer> kills2v2 = new HashMap<>();
	private static Map<UUID, Integer> mortes2v2 = new HashMap<>();

	private static Map<UUID, Integer> killStreak1v1 = new HashMap<>();
	private static Map<UUID, Integer> killStreak2v2 = new HashMap<>();
	private static Map<UUID, Integer> killStreakHg = new HashMap<>();
	private static Map<UUID, Integer> derrotasHg = new HashMap<>();
	private static Map<UUID, Integer> vitoriasHg = new HashMap<>();

	public static Map<UUID, Integer> getVitorias1v1() {
		return vitorias1v1;
	}

	public static void setVitorias1v1(Map<UUID, Integer> vitorias1v1) {
		Plugin1v1.vitorias1v1 = vitorias1v1;
	}

	public static Map<UUID, Integer> getVitorias2v2() {
		return vitorias2v2;
	}

	public static void setVitorias2v2(Map<UUID, Integer> vitorias2v2) {
		Plugin1v1.vitorias2v2 = vitorias2v2;
	}

	public static Map<UUID, Integer> getDerrotas1v1() {
		return derrotas1v1;
	}

	public static void setDerrotas1v1(Map<UUID, Integer> derrotas1v1) {
		Plugin1v1.derrotas1v1 = derrotas1v1;
	}

	public static Map<UUID, Integer> getDerrotas2v2() {
		return derrotas2v2;
	}

	public static void setDerrotas2v2(Map<UUID, Integer> derrotas2v2) {
		Plugin1v1.derrotas2v2 = derrotas2v2;
	}

	public static Map<UUID, Integer> getKillStreak1v1() {
		return killStreak1v1;
	}

	public static void setKillStreak1v1(Map<UUID, Integer> killStreak1v1) {
		Plugin1v1.killStreak1v1 = killStreak1v1;
	}

	public static Map<UUID, Integer> getKillStreak2v2() {
		return killStreak2v2;
	}

	public static void setKillStreak2v2(Map<UUID, Integer> killStreak2v2) {
		Plugin1v1.killStreak2v2 = killStreak2v2;
	}

	public static Map<UUID, Integer> getKillStreakHg() {
		return killStreakHg;
	}

	public static void setKillStreakHg(Map<UUID, Integer> killStreakHg) {
		Plugin1v1.killStreakHg = killStreakHg;
	}

	public static Map<UUID, Integer> getDerrotasHg() {
		return derrotasHg;
	}

	public static void setDerrotasHg(Map<UUID, Integer> derrotasHg) {
		Plugin1v1.derrotasHg = derrotasHg;
	}

	public static Map<UUID, Integer> getVitoriasHg() {
		return vitoriasHg;
	}

	public static void setVitoriasHg(Map<UUID, Integer> vitoriasHg) {
		Plugin1v1.vitoriasHg = vitoriasHg;
	}

	/**
	 * Wins divided by losses, with zero losses handled separately. For example, 5 wins and 0
	 * losses gives 5.0, 0 wins and 4 losses gives 0, and 3 wins and 2 losses gives 1.5.
	 */
	public static double getKd1v1(Player p) {
		int derrotas = getDerrotas1v1(p);
		int vitorias = getVitorias1v1(p);
		if (derrotas == 0)
			return vitorias;
		if (vitorias == 0)
			return 0;
		return (double) vitorias / derrotas;
	}

	/**
	 * Same rule as getKd1v1, applied to the 2v2 win and loss counters.
	 */
	public static double getKd2v2(Player p) {
		int derrotas = getDerrotas2v2(p);
		int vitorias = getVitorias2v2(p);
		if (derrotas == 0)
			return vitorias;
		if (vitorias == 0)
			return 0;
		return (double) vitorias / derrotas;

	}

	/**
	 * Same rule as getKd1v1, applied to the HG win and loss counters.
	 */
	public static double getKdHG(Player p) {
		int derrotas = getDerrotasHg(p);
		int vitorias = getVitoriasHg(p);
		if (derrotas == 0)
			return vitorias;
		if (vitorias == 0)
			return 0;

		return ((double) vitorias / derrotas);

	}

	/**
	 * A player with no entry in the map counts as 0. The same holds for every per-player getter
	 * below.
	 */
	public static int getVitorias1v1(Player p) {
		return vitorias1v1.getOrDefault(p.getUniqueId(), 0);
	}

	public static int getKillStreak1v1(Player p) {
		return killStreak1v1.getOrDefault(p.getUniqueId(), 0);
	}

	public static int getKillStreak2v2(Player p) {
		return killStreak2v2.getOrDefault(p.getUniqueId(), 0);

	}

	public static int getKillStreakHg(Player p) {
		return killStreakHg.getOrDefault(p.getUniqueId(), 0);

	}

	public static int getVitorias2v2(Player p) {
		return vitorias2v2.getOrDefault(p.getUniqueId(), 0);
	}

	public static int getVitoriasHg(Player p) {
		return vitoriasHg.getOrDefault(p.getUniqueId(), 0);
	}

	public static int getDerrotasHg(Player p) {
		return derrotasHg.getOrDefault(p.getUniqueId(), 0);
	}

	public static int getDerrotas1v1(Player p) {
		return derrotas1v1.getOrDefault(p.getUniqueId(), 0);
	}

	public static int getDerrotas2v2(Player p) {
		return derrotas2v2.getOrDefault(p.getUniqueId(), 0);
	}

	public static int getKills2v2(Player p) {
		return kills2v2.getOrDefault(p.getUniqueId(), 0);
	}

	public static int getMortes2v2(Player p) {
		return mortes2v2.getOrDefault(p.getUniqueId(), 0);
	}

	public static Modo1v1HGTrap getModo1v1Hg() {
		return modo1v1Hg;
	}

	public static void setModo1v1Hg(Modo1v1HGTrap modo1v1Hg) {
		Plugin1v1.modo1v1Hg = modo1v1Hg;
	}

	/**
	 * These lists hold Player objects, not UUIDs.
	 */
	private static List<Player> jogando1v1 = new ArrayList<>();
	private static List<Player> jogando2v2 = new ArrayList<>();
	private static List<Player> jogando1v1Hg = new ArrayList<>();

	public static Modo1v1Aleatorio getModo1v1Aleatorio() {
		return modo1v1Aleatorio;
	}

	public static void setModo1v1Aleatorio(Modo1v1Aleatorio modo1v1Aleatorio) {
		Plugin1v1.modo1v1Aleatorio = modo1v1Aleatorio;
	}

	public static Modo1v1Normal getModo1v1Normal() {
		return modo1v1Normal;
	}

	public static void setModo1v1Normal(Modo1v1Normal modo1v1Normal) {
		Plugin1v1.modo1v1Normal = modo1v1Normal;
	}

	public static Modo2v2Aleatorio getModo2v2Aleatorio() {
		return modo2v2Aleatorio;
	}

	public static void setModo2v2Aleatorio(Modo2v2Aleatorio modo2v2Aleatorio) {
		Plugin1v1.modo2v2Aleatorio = modo2v2Aleatorio;
	}

	public static Modo2v2Normal getModo2v2Normal() {
		return modo2v2Normal;
	}

	public static void setModo2v2Normal(Modo2v2Normal modo2v2Normal) {
		Plugin1v1.modo2v2Normal = modo2v2Normal;
	}

	public static Map<String, ModoArena> getArenas() {
		return arenas;
	}

	public static void setArenas(Map<String, ModoArena> arenas) {
		Plugin1v1.arenas = arenas;
	}

	private static Plugin1v1 plugin;

	public static void setPlugin(Plugin1v1 plugin) {
		Plugin1v1.plugin = plugin;
	}

	/**
	 * Returns the instance stored by onEnable, so it is null before the plugin is enabled.
	 */
	public static Plugin1v1 getInstance() {
		return plugin;
	}

	/**
	 * Unlike getInstance, this asks Bukkit's plugin registry for the loaded instance of this
	 * class.
	 */
	public static Plugin1v1 getPlugin() {
		return JavaPlugin.getPlugin(Plugin1v1.class);
	}

	/**
	 * Creates and registers an arena when none is found under the given name. Both the lookup and
	 * the new entry use the lower-cased name.
	 */
	public static ModoArena getArena(String name) {
		ModoArena arena = arenas.get(name.toLowerCase());
		if (arena == null) {
			arena = new ModoArena(name);
			arenas.put(name.toLowerCase(), arena);
		}
		return arena;
	}

	/**
	 * Removes every ArmorStand within 3 blocks on each axis of the ranking location, including
	 * stands that are not in the holograms list. Nothing happens when no ranking location is
	 * configured.
	 */
	public void removerHologramasPertosDoTop() {
		if (modo1v1Top != null) {
			Collection<Entity> entidades = modo1v1Top.getWorld().getNearbyEntities(modo1v1Top, 3, 3, 3);
			for (Entity entidade : entidades) {
				if (entidade instanceof ArmorStand) {
					entidade.remove();

				}
			}
		}
	}

	@Override
	public void onEnable() {

		// Set first, because the mode managers built below receive this reference.
		plugin = this;

		// Supplies the default world name read back in reload.
		config.add("mundo padrao", "world");
		// An unconfigured manager. reload replaces it with the config entry, or saves it as the
		// default entry when the config has none.
		db = new DBManager();
		stats = new Config(this, "stats.yml");
		StorageAPI.register(ModoArena.class);
		StorageAPI.register(DBManager.class);

		new Modos1v1Events().register(this);
		new Modos1v1Command().register();
		new MenuModos1v1().register(this);

		new MenuSelecionarItens().register(this);

		// A failure here is caught and logged, so the plugin still enables with hasKitApi left
		// false.
		try {
			new KitPvPSuporte().register(this);
			Mine.console("§aSistema de Rook no KitPvP ativado");
			hasKitApi = true;

		} catch (Exception e) {
			Mine.console("§cFalha ao ligar alteracoes de eventos do kitpvp");

		}
		// The managers must exist before reload, which sets their spawns and fills their arena
		// lists.
		modo1v1Aleatorio = new Modo1v1Aleatorio(plugin);
		modo1v1Normal = new Modo1v1Normal(plugin);
		modo2v2Aleatorio = new Modo2v2Aleatorio(plugin);
		modo2v2Normal = new Modo2v2Normal(plugin);
		modo1v1Hg = new Modo1v1HGTrap(plugin);
		modo1v1Custom = new Modo1v1Custom(this);

		// reload opens the connections and creates the tables, so it must run before reloadStats
		// selects from them.
		reload();
		reloadStats();
		score();
		// First ranking build 40 ticks (2 s at 20 TPS) after enable.
		new BukkitRunnable() {

			@Override
			public void run() {

				spawnarModo1v1TopHologramas();
			}
		}.runTaskLater(this, 40);
		// Rebuilds the ranking 100 ticks after enable and then every 6000 ticks (5 min at 20 TPS).
		// This also flushes pending counter writes. It runs on the main thread, which changes the
		// counter maps and owns the stands it renames.
		new BukkitRunnable() {

			@Override
			public void run() {
				spawnarModo1v1TopHologramas();
			}
		}.runTaskTimer(this, 100, 6000);
		// Runs right away, before either scheduled task, so stands near the ranking location are
		// gone before the first spawn.
		removerHologramasPertosDoTop();

		removeHologramas();

		// Makes every online player visible to every other online player, skipping each player
		// themselves.
		for (Player p : Mine.getPlayers()) {
			for (Player player : Mine.getPlayers()) {

				if (player.equals(p))
					continue;

				p.showPlayer(player);
			}
		}

	}

	/**
	 * Starts the animated scoreboard, giving it the name of the team at index 1 of a newly built
	 * DisplayBoard, and then starts the periodic scoreboard updater.
	 */
	public void score() {
		ScoreAnimator sa = new ScoreAnimator(ScoreType.MODOS1V1);
		Mine.DisplayBoard scoreExemple = new Mine.DisplayBoard();
		sa.setWebTeam(scoreExemple.getTeams().get(1).getName());
		sa.startAnimation();
		ScoreboardAtualizador.ligar(this);
	}

	/**
	 * Order matters here. Connections are closed and reopened, tables are created, then locations
	 * and arenas are loaded, and finally save writes the result back.
	 */
	public void reload() {
		config.reloadConfig();
		Modos1v1Events.worldDefault = config.getString("mundo padrao");
		// Closes the previous connection before the field is replaced, so a reload does not leave
		// it open.
		if (db.hasConnection()) {
			db.closeAll();
		}
		if (config.contains("database")) {
			db = (DBManager) config.get("database");
		} else {
			// The first run stores this manager with the database name modos1v1 as the config's
			// database entry.
			db.setDatabase("modos1v1");
			config.set("database", db);
			config.saveConfig();
		}
		// copia da conexao de cima, usada para as consultas do top
		if (dbTop != null && dbTop.hasConnection()) {
			dbTop.closeAll();
		}
		// Both branches above leave a database entry in the config, so this read finds one.
		dbTop = (DBManager) config.get("database");
		// dbTop is a separate copy so ranking selects and their closeSelect do not share a
		// connection with the writes made through db.
		dbTop = dbTop.copy();
		dbTop.openConnection();
		db.openConnection();
		// Creates both counter tables. The 2v2 table names its key column UUID, which reloadStats
		// reads as uuid; JDBC column labels are matched case-insensitively.
		db.createTable("modo1v1",
			"uuid varchar(50) not null,name varchar(16) not null, vitorias int not null, derrotas int not null");
		db.createTable("modo2v2",
			"UUID varchar(50) not null,name varchar(16) not null, vitorias int not null, derrotas int not null, abates int not null, mortes int not null");
		if (config.contains("top1v1")) {
			modo1v1Top = config.getLocation("top1v1");
		}
		if (config.contains("spawn1v1")) {
			modo1v1Normal.setSpawn(config.getLocation("spawn1v1"));
		}
		if (config.contains("spawn2v2")) {
			modo2v2Normal.setSpawn(config.getLocation("spawn2v2"));
		}
		// Every arena stored under arenas in the config goes into the static registry.
		for (String key : config.getKeys("arenas")) {
			ModoArena arena = (ModoArena) config.get("arenas." + key);
			arenas.put(key, arena);
		}

		// Each list is cleared before it is refilled, so a reload leaves every arena once.
		modo1v1Aleatorio.getArenas().clear();
		for (String name : config.getStringList("1v1-random")) {
			// getArena creates and registers an arena for any name it does not find. A name listed
			// here with no stored arena therefore becomes a new arena, which save writes under
			// arenas.
			modo1v1Aleatorio.getArenas().add(getArena(name));
		}

		modo2v2Aleatorio.getArenas().clear();
		for (String name : config.getStringList("2v2-random")) {
			modo2v2Aleatorio.getArenas().add(getArena(name));
		}

		modo1v1Custom.getArenas().clear();
		for (String name : config.getStringList("1v1-custom")) {
			modo1v1Custom.getArenas().add(getArena(name));
		}

		modo1v1Normal.getArenas().clear();
		for (String name : config.getStringList("1v1-normal")) {
			modo1v1Normal.getArenas().add(getArena(name));
		}

		modo2v2Normal.getArenas().clear();
		for (String name : config.getStringList("2v2-normal")) {
			modo2v2Normal.getArenas().add(getArena(name));
		}

		save();
	}

	/**
	 * Writes the ranking location, both mode spawns and every registered arena, then saves the
	 * config file once.
	 */
	public void save() {

		config.set("top1v1", modo1v1Top);
		config.set("spawn1v1", modo1v1Normal.getSpawn());
		config.set("spawn2v2", modo2v2Normal.getSpawn());

		for (Map.Entry<String, ModoArena> entry : arenas.entrySet()) {
			String name = entry.getKey();
			ModoArena arena = entry.getValue();
			config.set("arenas." + name, arena);
		}

		config.saveConfig();
	}

	/**
	 * Saves the config before closing connections, and removes the tracked stands so they do not
	 * stay in the world.
	 */
	@Override
	public void onDisable() {
		save();

		removeHologramas();
		if (db.hasConnection()) {
			db.closeAll();
		}

		if (dbTop.hasConnection()) {
			dbTop.closeAll();
		}

	}

	/**
	 * Removes only the stands this plugin tracks. Emptying the list makes the next ranking pass
	 * spawn a fresh column.
	 */
	public void removeHologramas() {
		for (ArmorStand holo : holograms) {
			holo.remove();
		}
		holograms.clear();
	}

	public static void log(String msg) {
		Bukkit.getConsoleSender().sendMessage("§a[Modos1v1] §7" + msg);

	}

	/**
	 * First writes the counters of every flagged UUID, then rebuilds the ranking. It iterates over
	 * a copy so the flagged map is not read while being changed. For each UUID it sends six column
	 * updates using current map values, with absent values written as 0.
	 */
	public void spawnarModo1v1TopHologramas() {
		Map<UUID, String> clone = new HashMap<>(bancoAtualizacoes);
		for (Map.Entry<UUID, String> entry : clone.entrySet()) {
			UUID uuid = entry.getKey();
			db.change("modo1v1", "vitorias = ?", "uuid = ?", vitorias1v1.getOrDefault(uuid, 0), uuid);
			db.change("modo1v1", "derrotas = ?", "uuid = ?", derrotas1v1.getOrDefault(uuid, 0), uuid);
			db.change("modo2v2", "vitorias = ?", "uuid = ?", vitorias2v2.getOrDefault(uuid, 0), uuid);
			db.change("modo2v2", "derrotas = ?", "uuid = ?", derrotas2v2.getOrDefault(uuid, 0), uuid);
			db.change("modo2v2", "abates = ?", "uuid = ?", kills2v2.getOrDefault(uuid, 0), uuid);
			db.change("modo2v2", "mortes = ?", "uuid = ?", mortes2v2.getOrDefault(uuid, 0), uuid);

		}

		bancoAtualizacoes.clear();
		// The ranking is built only when a ranking location is configured. The database flush
		// above runs either way.
		if (modo1v1Top != null) {
			int position = 1;
			int linhasSemVitorias = 0;
			// Reads through dbTop, so this select and its closeSelect are separate from the writes
			// just sent through db.
			ResultSet rs = dbTop.select("select * from modo1v1 order by vitorias desc");
			List<String> lista = new LinkedList<>();
			lista.add("§a§lRANKING WINS");

			lista.add("§7-----------------------");
			try {

				// Rows come in descending wins order, so once a zero-win row appears every later
				// row also has zero wins. Those rows never take a position.
				while (rs.next()) {

					// Para de ler depois de 10 linhas seguidas sem vitorias
					if (rs.getInt("vitorias") == 0) {
						linhasSemVitorias++;
						if (linhasSemVitorias == 10) {
							log("Quebrando o while do spawnarModo1v1TopHologramas por causa de nenhum jogador ter pelo menos 1 de vitorias");
							break;

						}
						continue;
					} else {
						linhasSemVitorias = 0;

					}
					String uuid = rs.getString("uuid");
					// With the KitPvP API, the player's prefix is placed after the position
					// number. Without it, only the name and win count are shown.
					if (hasKitApi) {
						lista.add("§a" + position + "º" + KitPvPSuporte.getKitpvp().getPrefix(UUID.fromString(uuid))
							+ " §f" + rs.getString("name") + " §7 - " + rs.getInt("vitorias") + " wins");
					} else {
						lista.add("§a" + position + "º" + " §f" + rs.getString("name") + " §7 - "
							+ rs.getInt("vitorias") + " wins");
					}
					position++;

					// Stops after ten ranked players. position is then 11, so the padding loop
					// below adds nothing.
					if (position == 11) {
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs even when reading the rows threw an exception, because the catch above does not
			// return.
			dbTop.closeSelect();

			// Pads unused positions so the list always has 12 lines. For example, with 3 ranked
			// players, positions 4 to 10 get placeholder lines.
			for (; position <= 10; position++) {
				lista.add("§a" + position + "º §fNinguem §7- 0 wins");
			}

			// The first pass spawns one stand per line. Later passes rename the existing stands in
			// order, which relies on the list always having 12 lines to match the 12 stands.
			if (holograms.isEmpty()) {
				// A clone is passed because newHologram moves the Location it is given, and
				// modo1v1Top must stay at the top position.
				holograms.addAll(newHologram(modo1v1Top.clone(), lista));
				Bukkit.getConsoleSender().sendMessage("§aSpawnando TOP");
			} else {
				int index = 0;
				for (ArmorStand holo : holograms) {
					holo.setCustomName(lista.get(index));
					index++;
				}
				Bukkit.getConsoleSender().sendMessage("§aAtualizando TOP");

			}

		}

	}

	public void spawnarModo2v2TopHologramas() {

	}

	/**
	 * Spawns a single invisible armor stand with no gravity, whose only visible part is its
	 * always-shown name.
	 */
	public static ArmorStand newHologram(Location location, String line) {
		ArmorStand holo = location.getWorld().spawn(location, ArmorStand.class);
		holo.setGravity(false);
		holo.setVisible(false);
		holo.setCustomNameVisible(true);
		holo.setCustomName(line);
		return holo;

	}

	/**
	 * Each line is placed 0.3 blocks below the previous one. Location.subtract changes the passed
	 * Location in place, so the caller's object ends 0.3 × lines below where it started.
	 */
	public static List<ArmorStand> newHologram(Location location, String... lines) {
		List<ArmorStand> lista = new ArrayList<>();
		for (String line : lines) {
			ArmorStand holo = newHologram(location, line);
			lista.add(holo);
			location = location.subtract(0, 0.3, 0);
		}
		return lista;

	}

	/**
	 * List form of the method above, with the same 0.3-block spacing and the same in-place change
	 * to the passed Location.
	 */
	public static List<ArmorStand> newHologram(Location location, List<String> lines) {
		List<ArmorStand> lista = new ArrayList<>();
		for (String line : lines) {
			ArmorStand holo = newHologram(location, line);
			lista.add(holo);
			location = location.subtract(0, 0.3, 0);
		}
		return lista;

	}

	/**
	 * Fills the in-memory counters from both tables. Existing entries for UUIDs found in a row are
	 * overwritten; entries for UUIDs with no row are left unchanged.
	 */
	public void reloadStats() {
		ResultSet rs = db.select("select * from modo1v1");
		try {
			// Any exception in this loop stops the read, keeping the rows already loaded.
			while (rs.next()) {
				UUID uuid = UUID.fromString(rs.getString("uuid"));
				vitorias1v1.put(uuid, rs.getInt("vitorias"));
				derrotas1v1.put(uuid, rs.getInt("derrotas"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closes the first select before the second one is opened on the same manager.
		db.closeSelect();

		rs = db.select("select * from modo2v2");
		try {
			while (rs.next()) {
				UUID uuid = UUID.fromString(rs.getString("uuid"));
				vitorias2v2.put(uuid, rs.getInt("vitorias"));
				derrotas2v2.put(uuid, rs.getInt("derrotas"));
				kills2v2.put(uuid, rs.getInt("abates"));
				mortes2v2.put(uuid, rs.getInt("mortes"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.closeSelect();

	}

	@Deprecated
	public void updateVitorias() {
		for (Map.Entry<UUID, Integer> entry : vitorias1v1.entrySet()) {
			db.change("modo1v1", "vitorias = ?", "uuid = ?", entry.getValue(), entry.getKey());
		}
	}

	@Deprecated
	public void save(Player player) {
		UUID uuid = player.getUniqueId();
		new BukkitRunnable() {

			@Override
			public void run() {
				db.change("modo1v1", "vitorias = ?", "uuid = ?", vitorias1v1.getOrDefault(uuid, 0), uuid);
				db.change("modo1v1", "derrotas = ?", "uuid = ?", derrotas1v1.getOrDefault(uuid, 0), uuid);
				db.change("modo2v2", "vitorias = ?", "uuid = ?", vitorias2v2.getOrDefault(uuid, 0), uuid);
				db.change("modo2v2", "derrotas = ?", "uuid = ?", derrotas2v2.getOrDefault(uuid, 0), uuid);
				db.change("modo2v2", "abates = ?", "uuid = ?", kills2v2.getOrDefault(uuid, 0), uuid);
				db.change("modo2v2", "mortes = ?", "uuid = ?", mortes2v2.getOrDefault(uuid, 0), uuid);

			}
		}.runTaskAsynchronously(plugin);

	}

	/**
	 * The database is zeroed on an async thread, while every in-memory counter map is cleared at
	 * once on the calling thread. UUIDs still flagged in bancoAtualizacoes are not cleared, so the
	 * next flush writes zeros for them, since the maps are now empty.
	 */
	public void resetarTudo() {

		new BukkitRunnable() {
			@Override
			public void run() {
				db.update("UPDATE modo2v2 SET vitorias = 0 , derrotas = 0 , abates = 0 , mortes = 0;");
				db.update("UPDATE modo1v1 SET vitorias = 0 , derrotas = 0;");

			}
		}.runTaskAsynchronously(plugin);

		Mine.console("§aTodos os dados foram resetados.");
		derrotas1v1.clear();
		derrotas2v2.clear();
		vitorias1v1.clear();
		vitorias2v2.clear();
		kills2v2.clear();
		mortes2v2.clear();
		killStreak1v1.clear();
		killStreak2v2.clear();
		killStreakHg.clear();
		vitoriasHg.clear();
		derrotasHg.clear();

	}

	@Deprecated
	public void saveStats() {
		updateVitorias();
		for (Map.Entry<UUID, Integer> entry : derrotas1v1.entrySet()) {
			db.change("modo1v1", "derrotas = ?", "uuid = ?", entry.getValue(), entry.getKey());
		}

		for (Map.Entry<UUID, Integer> entry : vitorias2v2.entrySet()) {
			db.change("modo2v2", "vitorias = ?", "uuid = ?", entry.getValue(), entry.getKey());
		}

		for (Map.Entry<UUID, Integer> entry : derrotas2v2.entrySet()) {
			db.change("modo2v2", "derrotas = ?", "uuid = ?", entry.getValue(), entry.getKey());
		}

		for (Map.Entry<UUID, Integer> entry : kills2v2.entrySet()) {
			db.change("modo2v2", "abates = ?", "uuid = ?", entry.getValue(), entry.getKey());
		}

		for (Map.Entry<UUID, Integer> entry : mortes2v2.entrySet()) {
			db.change("modo2v2", "mortes = ?", "uuid = ?", entry.getValue(), entry.getKey());
		}

	}

	public Map<Player, ModoPvP> getBatalhas() {
		return batalhas;
	}

	public void setBatalhas(Map<Player, ModoPvP> batalhas) {
		this.batalhas = batalhas;
	}

	public static List<Player> getJogando1v1Hg() {
		return jogando1v1Hg;
	}

	public static void setJogando1v1Hg(List<Player> jogando1v1Hg) {
		Plugin1v1.jogando1v1Hg = jogando1v1Hg;
	}

	public static List<Player> getJogando2v2() {
		return jogando2v2;
	}

	public static void setJogando2v2(List<Player> jogando2v2) {
		Plugin1v1.jogando2v2 = jogando2v2;
	}

	public static List<Player> getJogando1v1() {
		return jogando1v1;
	}

	public static void setJogando1v1(List<Player> jogando1v1) {
		Plugin1v1.jogando1v1 = jogando1v1;
	}

	public static Modo1v1Custom getModo1v1Custom() {
		return modo1v1Custom;
	}

	public static void setModo1v1Custom(Modo1v1Custom modo1v1Custom) {
		Plugin1v1.modo1v1Custom = modo1v1Custom;
	}

	public static Map<UUID, Integer> getMortes2v2() {
		return mortes2v2;
	}

	public static void setMortes2v2(Map<UUID, Integer> mortes2v2) {
		Plugin1v1.mortes2v2 = mortes2v2;
	}

	public static Map<UUID, Integer> getKills2v2() {
		return kills2v2;
	}

	public static void setKills2v2(Map<UUID, Integer> kills2v2) {
		Plugin1v1.kills2v2 = kills2v2;
	}

	public Config getStats() {
		return stats;
	}

	public void setStats(Config stats) {
		this.stats = stats;
	}

	public DBManager getDb() {
		return db;
	}

	public void setDb(DBManager db) {
		this.db = db;
	}

	public List<ArmorStand> getHolograms() {
		return holograms;
	}

	public void setHolograms(List<ArmorStand> holograms) {
		this.holograms = holograms;
	}

	public Location getModo1v1Top() {
		return modo1v1Top;
	}

	public void setModo1v1Top(Location modo1v1Top) {
		this.modo1v1Top = modo1v1Top;
	}

	public Location getModo2v2Top() {
		return modo2v2Top;
	}

	public void setModo2v2Top(Location modo2v2Top) {
		this.modo2v2Top = modo2v2Top;
	}

	/**
	 * Callers put a UUID here to have its counters written on the next ranking pass. The String
	 * value is not read in this class.
	 */
	public static Map<UUID, String> getBancoAtualizacoes() {
		return bancoAtualizacoes;
	}

	public static void setBancoAtualizacoes(Map<UUID, String> bancoAtualizacoes) {
		Plugin1v1.bancoAtualizacoes = bancoAtualizacoes;
	}

}
