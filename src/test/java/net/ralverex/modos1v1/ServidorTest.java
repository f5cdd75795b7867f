/*
 * Checks behaviour seen across the server rather than in one mode: commands blocked while in a
 * mode, the rows written on join and who can see whom, the sidebars, KitPvP kills and /spawn, and
 * the stat maps and save methods Plugin1v1 offers other plugins. barra joins a player's sidebar
 * lines with "|", so one check can match several lines in order, an empty line showing as "||".
 */
package net.ralverex.modos1v1;

import static net.ralverex.modos1v1.Plugin1v1.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.ralverex.modos1v1.event.KitPvPSuporte;
import net.ralverex.modos1v1.manager.Modo1v1Aleatorio;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ServidorTest extends Servidor {

	static String barra(Player p) {
		return String.join("|", p.getScoreboard().getSidebarLines());
	}

	@Test
	void comandosBloqueadosNoModo() {
		Player p = entrar("Srv14a"), op = op("Srv14b");
		comando(p, "/modos1v1 ajuda");
		assertEquals("/modos1v1 reload|save", ultima(p));
		menu(p, 10);
		menu(op, 10);
		int n = p.getMessages().size();
		comando(p, "/modos1v1 ajuda");
		// In a mode, a non-op's /modos1v1 ajuda gets no reply at all, /reporte reads as an unknown
		// command, and an op still gets the help.
		assertEquals(n, p.getMessages().size());
		comando(p, "/reporte");
		assertEquals("Unknown command. Type \"/help\" for help.", ultima(p));
		comando(op, "/modos1v1 ajuda");
		assertEquals("/modos1v1 reload|save", ultima(op));
	}

	@Test
	void entrarGravaLinhasEEscondeDosLutadores() throws Exception {
		// Joining, quitting and joining again must still leave one row per table with zero stats.
		CraftServer.quit(entrar("Srv15a"));
		Player a = entrar("Srv15a"), b = entrar("Srv15b"), c = entrar("Srv15c");
		assertEquals(1, numero("select count(*) from #modo1v1 where uuid = ? and vitorias + derrotas = 0", a.getUniqueId()));
		assertEquals(1, numero("select count(*) from #modo2v2 where uuid = ? and vitorias + derrotas + abates + mortes = 0",
			a.getUniqueId()));
		duelo("srv15", 1400, a, b);
		Player d = entrar("Srv15d");
		// A player who joins after the duel starts is hidden from both fighters but seen by c in
		// the lobby.
		assertFalse(a.canSee(d) || b.canSee(d));
		assertTrue(c.canSee(d));
	}

	@Test
	void barrasLaterais() throws Exception {
		Player a = entrar("Srv16a"), b = entrar("Srv16b");
		duelo("srv16", 1400, a, b);
		tick(20);
		// The opponent's name follows "Jogando contra:" and turns to "Ninguem" once the duel is
		// won.
		assertTrue(barra(a).contains("Jogando contra: | Srv16b|"));
		CraftServer.hit(a, b, 20);
		tick(20);
		assertTrue(barra(a).startsWith("| Vitórias: 1| Derrotas: 0| KillStreak: 1|| Jogos: 1|| Jogando contra: | Ninguem|"));
		// 2v2: c+d against e+f, c kills both
		arena("2v2-normal", "srv16b", 1400);
		Player[] t = { entrar("Srv16c"), entrar("Srv16d"), entrar("Srv16e"), entrar("Srv16f") };
		for (int i = 0; i < 4; i++)
			menu(t[i], 12);
		for (int i = 0; i < 4; i++)
			clicarEm(t[i], Material.BLAZE_ROD, t[i ^ 1]);
		tick(1);
		usar(t[0], Material.TORCH);
		usar(t[2], Material.TORCH);
		CraftServer.hit(t[0], t[2], 20);
		CraftServer.hit(t[0], t[3], 20);
		tick(20);
		// After t[0] kills both e and f the sidebar shows 2 kills, a streak of 1 and one win.
		assertTrue(barra(t[0]).startsWith("| Abates: 2| Mortes: 0|| KillStreak: 1| Vitórias: 1| Derrotas: 0|"));
	}

	@Test
	void kitPvP() throws Exception {
		var kit = KitPvPSuporte.getKitpvp();
		Player a = entrar("Srv17a"), b = entrar("Srv17b"), c = entrar("Srv17c"), d = entrar("Srv17d");
		duelo("srv17", 1400, a, b);
		CraftServer.hit(a, b, 20);
		CraftServer.hit(c, d, 20);
		// Kills inside a 1v1 do not count for KitPvP, while kills outside it do.
		assertEquals(List.of(0, 0, 1, 1),
			List.of(kit.getKills("Srv17a"), kit.getDeaths("Srv17b"), kit.getKills("Srv17c"), kit.getDeaths("Srv17d")));
		menu(c, 10);
		// The web line's text (its team suffix) moves on with the animation
		tick(4);
		// The suffix of the team on the "§7" entry is read twice, 4 ticks apart, and must differ.
		String web = c.getScoreboard().getEntryTeam("§7").getSuffix();
		tick(4);
		assertNotEquals(web, c.getScoreboard().getEntryTeam("§7").getSuffix());
		usar(c, Material.INK_SACK);
		assertTrue(Modo1v1Aleatorio.getPlayers().contains(c));
		comando(c, "/spawn");
		// /spawn takes c out of both the 1v1 lobby and the random queue.
		assertFalse(getJogando1v1().contains(c) || Modo1v1Aleatorio.getPlayers().contains(c));
		assertSame(Bukkit.getScoreboardManager().getMainScoreboard(), c.getScoreboard());
		// Leaving a duel for spawn loses it, and the opponent is out of the battle
		Player e = entrar("Srv17e"), f = entrar("Srv17f");
		duelo("srv17b", 1400, e, f);
		comando(e, "/spawn");
		assertTrue(f.getMessages().contains("Voce ganhou a 1v1 contra Srv17e"));
		assertFalse(getInstance().getBatalhas().containsKey(f));
	}

	@Test
	void estatisticasParaOutrosPlugins() throws Exception {
		// Another plugin sets counters, reads the ratios and saves
		Player a = entrar("Srv18a");
		var id = a.getUniqueId();
		getVitorias2v2().put(id, 3);
		getDerrotas2v2().put(id, 2);
		getVitoriasHg().put(id, 5);
		// 3 wins over 2 losses give 1.5, and 5 HG wins with no losses give 5.0.
		assertEquals(List.of(1.5, 5.0), List.of(getKd2v2(a), getKdHG(a)));
		getVitorias1v1().put(id, 1);
		getDerrotas1v1().put(id, 4);
		// updateVitorias writes the win count, saveStats then writes the losses of both modes, and
		// save(a) writes the 2v2 kills after one tick.
		getInstance().updateVitorias();
		assertEquals(1, numero("select vitorias from #modo1v1 where uuid = ?", id));
		getInstance().saveStats();
		assertEquals(4, numero("select derrotas from #modo1v1 where uuid = ?", id));
		assertEquals(2, numero("select derrotas from #modo2v2 where uuid = ?", id));
		getKills2v2().put(id, 7);
		getInstance().save(a);
		tick(1);
		assertEquals(7, numero("select abates from #modo2v2 where uuid = ?", id));
	}
}
