/*
 * Drives the /modos1v1 admin commands and the ranking hologram through chat and the console, then
 * reads the results back from config.yml, each mode's arena list, nearby armor stands and the
 * database. ranking zeroes every stat, waits 100 ticks and places a new ranking where the admin
 * stands. estandes returns the armor stands within 1 block sideways and 5 up or down of a player,
 * and linhas returns their names with colours stripped. Tests that move the mode spawns finish
 * with spawnsPadrao, so later tests on the shared server find those spawns back at the world
 * spawn.
 */
package net.ralverex.modos1v1;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.*;

import net.ralverex.modos1v1.event.KitPvPSuporte;
import net.ralverex.modos1v1.manager.Modo1v1;

import org.bukkit.*;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
class ComandosTest extends Servidor {

	@Test
	void ajudaEDicas() {
		Player p = op("Dica");
		comando(p, "/modos1v1");
		assertEquals("/modos1v1 ajuda", ultima(p));
		comando(p, "/modos1v1 qualquer");
		assertEquals("/modos1v1 ajuda", ultima(p));
		comando(p, "/modos1v1 help");
		// The two earlier commands left two lines, so help itself sends nine, ending with the
		// reload|save line.
		assertEquals(9, p.getMessages().size() - 2);
		assertEquals("/modos1v1 reload|save", ultima(p));
		comando(p, "/modos1v1 setpos2");
		assertEquals("/modos1v1 setpos2 <arena>", ultima(p));
		// The same command is refused from the console.
		assertTrue(consola("modos1v1 reload").contains("Apenas jogadores"));
	}

	@Test
	void arenasESpawns() throws Exception {
		Player a = op("CmAdm");
		String[] c = { "setpos1 CmArena", "setpos2 CmArena", "setspawn CmArena", "set1v1", "set2v2", "save" };
		// Each command runs from its own x, 3000 to 3005, so every location written to config.yml
		// can be matched to the command that set it.
		for (int i = 0; i < 6; i++) {
			ir(a, 3000 + i, 70, 5);
			comando(a, "/modos1v1 " + c[i]);
		}
		Map<String, Object> y = new Yaml().load(Files.readString(CONFIG.toPath()));
		var arenas = (Map<String, Map<String, Object>>) y.get("arenas");
		// A capitalised name is one arena, with both positions
		assertFalse(arenas.containsKey("CmArena"));
		var ar = arenas.get("cmarena");
		// Each location is written as world, x, y, z, yaw and pitch.
		String[] v = { ar.get("pos1") + "", ar.get("pos2") + "", ar.get("center") + "", y.get("spawn1v1") + "", y.get("spawn2v2") + "" };
		for (int i = 0; i < 5; i++)
			assertEquals("world, " + (3000 + i) + ".0, 70.0, 5.0, 0.0, 0.0", v[i]);
		for (String l : List.of("1v1-normal", "1v1-random", "1v1-custom", "2v2-normal", "2v2-random"))
			y.put(l, List.of("CmArena"));
		Files.writeString(CONFIG.toPath(), new Yaml().dump(y));
		comando(a, "/modos1v1 reload");
		comando(a, "/modos1v1 reload");
		for (Modo1v1 m : List.of(Plugin1v1.getModo1v1Normal(), Plugin1v1.getModo1v1Aleatorio(), Plugin1v1.getModo1v1Custom(),
				Plugin1v1.getModo2v2Normal(), Plugin1v1.getModo2v2Aleatorio())) {
			assertEquals(1, m.getArenas().size());
			// pos2 came from the command run at x 3001.
			assertEquals(new Location(a.getWorld(), 3001, 70, 5), m.getArenas().get(0).getPos2());
		}
		spawnsPadrao(a);
	}

	/** Puts both mode spawns back at the world spawn, for the other tests. */
	static void spawnsPadrao(Player a) {
		ir(a, 0.5, 64, 0.5);
		for (String c : List.of("set1v1", "set2v2", "save"))
			comando(a, "/modos1v1 " + c);
	}

	static List<ArmorStand> estandes(Player p) {
		var r = new ArrayList<ArmorStand>();
		for (Entity e : p.getWorld().getNearbyEntities(p.getLocation(), 1, 5, 1))
			if (e instanceof ArmorStand s)
				r.add(s);
		return r;
	}

	static List<String> linhas(Player p) {
		return estandes(p).stream().map(s -> ChatColor.stripColor(s.getCustomName())).toList();
	}

	/** An admin zeroes the stats and places the ranking where it stands, after the first ranking runs. */
	static Player ranking(String nome, int x) {
		Player a = op(nome);
		comando(a, "/modos1v1 resetartudo");
		tick(100);
		ir(a, x, 70, 0);
		comando(a, "/modos1v1 novo1v1top");
		return a;
	}

	@Test
	void hologramaDoRanking() throws Exception {
		Player v = entrar("CmVence"), d = entrar("CmPerde");
		Player a = ranking("CmTop", 4000);
		var l = linhas(a);
		assertEquals(12, l.size());
		// The top stand sits at y 71, one block above where the admin stood.
		assertEquals(71, estandes(a).get(0).getLocation().getY());
		// Twelve lines: a title, a separator and ten places, where an empty place reads "Ninguem -
		// 0 wins".
		assertEquals(List.of("RANKING WINS", "-----------------------", "10º Ninguem - 0 wins"),
				List.of(l.get(0), l.get(1), l.get(11)));
		// A battle's result reaches the database and the lines on the timer
		KitPvPSuporte.getKitpvp().setPrefix(v.getUniqueId(), "§7[VIP]");
		duelo("CmDuelo", 4100, v, d);
		CraftServer.hit(v, d, 100);
		tick(6000);
		assertEquals(1, numero("SELECT vitorias FROM #modo1v1 WHERE name = ?", "CmVence"));
		// The prefix's colour code is stripped, leaving "[VIP]" before the name, with two spaces
		// before the dash.
		assertEquals("1º[VIP] CmVence  - 1 wins", linhas(a).get(2));
		a.setGameMode(GameMode.CREATIVE);
		a.setItemInHand(new ItemStack(Material.ARROW));
		// A creative admin hitting one stand with an arrow removes only that stand; topremove then
		// removes the other eleven.
		CraftServer.hit(a, estandes(a).get(0), 1);
		assertEquals(11, estandes(a).size());
		comando(a, "/modos1v1 topremove");
		assertEquals(0, estandes(a).size());
	}

	@Test
	void rankingPorVitoriasAteDez() throws Exception {
		for (int i = 0; i < 11; i++)
			entrar("CmR" + i);
		Player a = ranking("CmRank", 4200);
		for (int i = 0; i < 11; i++)
			numero("UPDATE #modo1v1 SET vitorias = ? WHERE name = ?", i + 1, "CmR" + i);
		// A second novo1v1top rebuilds the lines from the new values without waiting for the
		// timer.
		comando(a, "/modos1v1 novo1v1top");
		var l = linhas(a);
		assertEquals(12, l.size());
		for (int i = 1; i <= 10; i++)
			assertEquals(i + "º CmR" + (11 - i) + "  - " + (12 - i) + " wins", l.get(i + 1));
		comando(a, "/modos1v1 topremove");
	}

	@Test
	void resetarTudo() throws Exception {
		Player a = op("CmZera"), p = entrar("CmZ");
		numero("UPDATE #modo1v1 SET vitorias = 4, derrotas = 2 WHERE name = ?", "CmZ");
		numero("UPDATE #modo2v2 SET vitorias = 1, derrotas = 1, abates = 1, mortes = 1 WHERE name = ?", "CmZ");
		var mapas = List.of(Plugin1v1.getVitorias1v1(), Plugin1v1.getDerrotas1v1(), Plugin1v1.getVitorias2v2(),
				Plugin1v1.getDerrotas2v2(), Plugin1v1.getKills2v2(), Plugin1v1.getMortes2v2(), Plugin1v1.getKillStreak1v1(),
				Plugin1v1.getKillStreak2v2(), Plugin1v1.getKillStreakHg(), Plugin1v1.getVitoriasHg(), Plugin1v1.getDerrotasHg());
		for (var m : mapas)
			m.put(p.getUniqueId(), 3);
		comando(a, "/modos1v1 resetartudo");
		tick(1);
		assertEquals(0, numero("SELECT COUNT(*) FROM #modo1v1 WHERE vitorias + derrotas > 0"));
		assertEquals(0, numero("SELECT COUNT(*) FROM #modo2v2 WHERE vitorias + derrotas + abates + mortes > 0"));
		for (int i = 0; i < mapas.size(); i++)
			assertEquals(0, mapas.get(i).getOrDefault(p.getUniqueId(), 0), "mapa " + i);
	}

	@Test
	void kdDo1v1() {
		Player p = entrar("CmKd");
		Plugin1v1.getVitorias1v1().put(p.getUniqueId(), 5);
		// With no losses the ratio is the win count; 5 wins over 4 losses gives 1.25, and 0 wins
		// gives 0.
		assertEquals(5, Plugin1v1.getKd1v1(p));
		Plugin1v1.getDerrotas1v1().put(p.getUniqueId(), 4);
		assertEquals(1.25, Plugin1v1.getKd1v1(p));
		Plugin1v1.getVitorias1v1().put(p.getUniqueId(), 0);
		assertEquals(0, Plugin1v1.getKd1v1(p));
	}
}
