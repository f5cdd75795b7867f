package net.ralverex.modos1v1;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server, started once per test run in a temporary folder on an emptied database, and
 * what a player, an admin or a person editing config.yml does on it.
 */
public abstract class Servidor {

	/**
	 * Set with -Dbanco; whatever database it names is dropped when this class loads.
	 */
	static final String BANCO = System.getProperty("banco", "modos1v1_testes");
	static final File PASTA;
	static final File CONFIG;

	static {
		// This runs once per JVM, as every test class extends Servidor. The drop comes first so
		// counts start from an empty database.
		try {
			try (Connection c = conexao()) {
				c.createStatement().execute("DROP DATABASE IF EXISTS " + BANCO);
			}
			PASTA = Files.createTempDirectory("modos1v1").toFile();
			CONFIG = new File(PASTA, "plugins/Modos1v1/config.yml");
			banco(PASTA);
			CraftServer.start(PASTA);
		} catch (Exception e) {
			// Any failure stops every test class; later uses of the class fail with
			// NoClassDefFoundError.
			throw new ExceptionInInitializerError(e);
		}
	}

	static Connection conexao() throws Exception {
		// The URL names no database, so tables are written as BANCO.table through the # in numero.
		return DriverManager.getConnection("jdbc:mariadb://localhost:3306/", "root", "");
	}

	/** Points the plugin in that server folder at the test database. */
	static void banco(File pasta) throws Exception {
		File config = new File(pasta, "plugins/Modos1v1/config.yml");
		config.getParentFile().mkdirs();
		// This overwrites the whole file. The == key is Bukkit's serialisation marker, so the
		// plugin reads this section back as a DBManager.
		Files.write(config.toPath(), ("database:\n  ==: DBManager\n  database: " + BANCO + "\n").getBytes());
	}

	/** The first column of the first row, or -1 without rows. */
	static int numero(String sql, Object... valores) throws Exception {
		// # becomes the database prefix, so "#modo1v1" becomes "<BANCO>.modo1v1".
		try (Connection c = conexao(); PreparedStatement st = c.prepareStatement(sql.replace("#", BANCO + "."))) {
			// Every value is bound as text, so callers pass UUIDs and numbers unconverted.
			for (int i = 0; i < valores.length; i++)
				st.setObject(i + 1, valores[i].toString());
			ResultSet rs = st.executeQuery();
			return rs.next() ? rs.getInt(1) : -1;
		}
	}

	static Player entrar(String nome) {
		return CraftServer.join(nome);
	}

	static Player op(String nome) {
		Player p = entrar(nome);
		p.setOp(true);
		return p;
	}

	static void comando(Player p, String texto) {
		CraftServer.chat(p, texto);
	}

	static String ultima(Player p) {
		List<String> m = p.getMessages();
		// Returns null, not an exception, when there are no messages.
		return m.isEmpty() ? null : m.get(m.size() - 1);
	}

	/** Runs a console command and returns what the console printed. */
	static String consola(String linha) {
		java.io.PrintStream antes = System.out;
		java.io.ByteArrayOutputStream saida = new java.io.ByteArrayOutputStream();
		// Only System.out is captured, and finally restores it even if the command throws.
		System.setOut(new java.io.PrintStream(saida, true));
		try {
			CraftServer.console(linha);
		} finally {
			System.setOut(antes);
		}
		return saida.toString();
	}

	static void tick(int n) {
		CraftServer.tick(n);
	}

	static void ir(Player p, double x, double y, double z) {
		p.teleport(new Location(p.getWorld(), x, y, z));
	}

	/** Holds the hotbar slot with an item of that type and uses it; false when there is none. */
	static boolean usar(Player p, Material tipo) {
		if (!segurar(p, tipo))
			return false;
		CraftServer.use(p);
		return true;
	}

	static boolean segurar(Player p, Material tipo) {
		// Only hotbar slots 0 to 8 are searched, and the first match is held.
		for (int i = 0; i < 9; i++) {
			ItemStack item = p.getInventory().getItem(i);
			if (item != null && item.getType() == tipo) {
				CraftServer.hold(p, i);
				return true;
			}
		}
		return false;
	}

	/** Right-clicks the other player with the item of that type in hand. */
	static void clicarEm(Player p, Material tipo, Player alvo) {
		// The interaction still happens when no item of that type is found, with whatever is in
		// hand.
		segurar(p, tipo);
		CraftServer.interact(p, alvo);
	}

	/** Opens the modes menu from another plugin's "Warps:" menu and clicks a slot of it. */
	static void menu(Player p, int slot) {
		// The plugin opens its modes menu on slot 16 of a "Warps:" inventory.
		p.openInventory(Bukkit.createInventory(null, 27, "Warps:"));
		CraftServer.click(p, 16);
		CraftServer.click(p, slot);
	}

	/** Both enter the 1v1 lobby with a fresh 1v1 Normal arena; b invites a with the blaze rod, a accepts. */
	static void duelo(String arena, double x, Player a, Player b) throws Exception {
		arena("1v1-normal", arena, x);
		menu(a, 10);
		menu(b, 10);
		// b invites, so a, who accepts, starts at pos1 and b at pos2.
		clicarEm(b, Material.BLAZE_ROD, a);
		clicarEm(a, Material.BLAZE_ROD, b);
	}

	/**
	 * An admin sets pos1 (x, 64, 0) and pos2 (x, 64, 10) of the arena, writes its name as the only
	 * one under that mode's list in config.yml, as a person would, and reloads.
	 */
	@SuppressWarnings("unchecked")
	static void arena(String lista, String nome, double x) throws Exception {
		// The admin quits at the end so no extra player stays online.
		Player admin = op("Admin" + nome);
		ir(admin, x, 64, 0);
		comando(admin, "/modos1v1 setpos1 " + nome);
		ir(admin, x, 64, 10);
		comando(admin, "/modos1v1 setpos2 " + nome);
		comando(admin, "/modos1v1 save");
		Map<String, Object> yml = new Yaml().load(new String(Files.readAllBytes(CONFIG.toPath())));
		// This replaces the mode's whole list, so after the reload the mode holds only this arena.
		yml.put(lista, java.util.Arrays.asList(nome));
		Files.write(CONFIG.toPath(), new Yaml().dump(yml).getBytes());
		comando(admin, "/modos1v1 reload");
		CraftServer.quit(admin);
	}
}
