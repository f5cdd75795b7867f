/*
 * Plays battles on the shared server and checks what each ending leaves behind: messages, stored
 * stats, KitPvP experience, the return to spawn, lobby items and who can see whom. hg puts two
 * players into the HG mode, has each accept the other with the iron fence, then runs 15 ticks so
 * the fight has begun before the caller acts. The tests cover three endings: a 1v1 duel won by a
 * hit, an HG battle ended by a quit, and a 2v2 lost after one player turns spectator.
 */
package net.ralverex.modos1v1;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Comparator;

import net.ralverex.modos1v1.event.KitPvPSuporte;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class BatalhasTest extends Servidor {

	static void hg(Player a, Player b) {
		Plugin1v1.getModo1v1Hg().jogar(a);
		Plugin1v1.getModo1v1Hg().jogar(b);
		clicarEm(a, Material.IRON_FENCE, b);
		clicarEm(b, Material.IRON_FENCE, a);
		// Modos1v1Test.hgTrap1v1 shows the players still at y 64 after 14 ticks and moved on the
		// 15th, so 15 is the least count that reaches the arena.
		tick(15);
	}

	@Test
	void batalhas() throws Exception {
		Player a = entrar("BtA"), b = entrar("BtB"), c = entrar("BtC");
		duelo("H3s", 3600, a, b);
		// A 5-point hit leaves b at 15 of 20 health, so damage passes between duellists; the
		// 20-point hit then ends the duel.
		CraftServer.hit(a, b, 5);
		assertEquals(15, b.getHealth());
		CraftServer.hit(b, a, 20);
		assertTrue(a.getMessages().contains("Voce perdeu a 1v1 contra BtB"));
		assertTrue(b.getMessages().contains("Voce ganhou a 1v1 contra BtA"));
		assertEquals(1, Plugin1v1.getVitorias1v1(b));
		assertEquals(1, Plugin1v1.getDerrotas1v1(a));
		assertEquals(1, Plugin1v1.getKillStreak1v1(b));
		assertEquals(30, KitPvPSuporte.getKitpvp().getExp("BtB"));
		Location spawn = Plugin1v1.getModo1v1Normal().getSpawn();
		assertEquals(spawn, a.getLocation());
		assertEquals(Material.BLAZE_ROD, a.getInventory().getItem(2).getType());
		assertTrue(a.canSee(c) && b.canSee(c));
		// The loser is back at spawn at once with the lobby items, while the winner only gets
		// there after these 40 ticks.
		tick(40);
		assertEquals(spawn, b.getLocation());
		assertEquals(Material.BLAZE_ROD, b.getInventory().getItem(2).getType());
	}

	@Test
	void saidaEncerraBatalhaHg() {
		Player v = entrar("BtV"), s = entrar("BtS");
		hg(v, s);
		CraftServer.quit(s);
		assertTrue(v.getMessages().contains("Voce ganhou a 1v1 contra BtS"));
		assertEquals(1, Plugin1v1.getKillStreakHg(v));
		assertEquals(0, Plugin1v1.getKillStreak1v1(v));
	}

	@Test
	void dano2v2EspectadorEFim() throws Exception {
		arena("2v2-random", "H3e", 3500);
		Player[] t = new Player[4];
		for (int i = 0; i < 4; i++) {
			t[i] = entrar("BtE" + i);
			menu(t[i], 12);
			usar(t[i], Material.INK_SACK);
		}
		// t[0], t[1] at pos1 against t[2], t[3] at pos2
		Arrays.sort(t, Comparator.comparingDouble(p -> p.getLocation().getZ()));
		Player outra = entrar("BtE4");
		hg(outra, entrar("BtE5"));
		// Hits from the partner and from a player in another battle must both leave t[0] at full
		// health.
		CraftServer.hit(t[1], t[0], 5);
		CraftServer.hit(outra, t[0], 5);
		assertEquals(20, t[0].getHealth());
		CraftServer.hit(t[2], t[0], 20);
		assertTrue(t[0].getMessages().contains("Voce entrou no modo espectador"));
		assertEquals("Seu parceiro morreu!", ultima(t[1]));
		// The dead player stays at the arena's x on y 64, z 0, and one death alone gives the other
		// team no win yet.
		assertEquals(new Location(t[0].getWorld(), 3500, 64, 0), t[0].getLocation());
		assertEquals(0, Plugin1v1.getVitorias2v2(t[2]));
		// A spectator's hit does no damage.
		CraftServer.hit(t[0], t[2], 5);
		assertEquals(20, t[2].getHealth());
		CraftServer.hit(t[3], t[1], 20);
		assertEquals(1, Plugin1v1.getKills2v2(t[2]));
		assertEquals(1, Plugin1v1.getMortes2v2(t[0]));
		assertEquals(1, Plugin1v1.getVitorias2v2(t[3]));
		assertEquals(1, Plugin1v1.getDerrotas2v2(t[0]));
		assertEquals(1, Plugin1v1.getKillStreak2v2(t[2]));
		// The last kill ends the 2v2 and counts for both sides: kill, death, win, loss and streak,
		// plus 100 KitPvP experience for t[3].
		assertEquals(100, KitPvPSuporte.getKitpvp().getExp(t[3].getName()));
	}
}
