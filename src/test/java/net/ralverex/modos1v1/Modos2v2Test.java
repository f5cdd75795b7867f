/*
 * Checks the 2v2 lobby: teams made by two players clicking each other with the blaze rod, the
 * torch that queues a team for a fight, leaving the queue or the team, and the random queue on the
 * ink sack. lobby2v2 enters n players through menu slot 12, and time makes the pair a team with
 * one click from each side. The arena puts pos1 at z 0 and pos2 at z 10.
 */
package net.ralverex.modos1v1;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class Modos2v2Test extends Servidor {

	static Player[] lobby2v2(String prefixo, int n) {
		Player[] t = new Player[n];
		for (int i = 0; i < n; i++) {
			t[i] = entrar(prefixo + i);
			menu(t[i], 12);
		}
		return t;
	}

	static void time(Player a, Player b) {
		clicarEm(a, Material.BLAZE_ROD, b);
		clicarEm(b, Material.BLAZE_ROD, a);
	}

	static Material item(Player p, int slot) {
		return p.getInventory().getItem(slot).getType();
	}

	@Test
	void normal2v2() throws Exception {
		arena("2v2-normal", "H3n", 3200);
		Player[] t = lobby2v2("N2v", 4);
		time(t[0], t[1]);
		time(t[2], t[3]);
		tick(1);
		// One tick after the team forms, the partner too holds redstone in slot 5 and a torch in
		// slot 3.
		assertEquals(Material.REDSTONE, item(t[1], 5));
		assertEquals(Material.TORCH, item(t[1], 3));
		usar(t[0], Material.TORCH);
		tick(20);
		// After t[0] queues, the partner's slot 4 shows a lit redstone torch.
		assertEquals(Material.REDSTONE_TORCH_ON, item(t[1], 4));
		usar(t[2], Material.TORCH);
		// The team that finds the fight goes to pos1, the waiting team to pos2
		for (int i = 0; i < 4; i++)
			assertEquals(new Location(t[i].getWorld(), 3200, 64, i < 2 ? 10 : 0), t[i].getLocation());
		// /spawn takes a fighter out of the battle and gives the main scoreboard back
		comando(t[3], "/spawn");
		assertFalse(Plugin1v1.getInstance().getBatalhas().containsKey(t[3]));
		assertSame(Bukkit.getScoreboardManager().getMainScoreboard(), t[3].getScoreboard());
	}

	@Test
	void sairDaFilaDesfazerTimeESair() throws Exception {
		arena("2v2-normal", "H3d", 3300);
		Player[] t = lobby2v2("D2v", 4);
		time(t[0], t[1]);
		time(t[2], t[3]);
		tick(1);
		usar(t[0], Material.TORCH);
		tick(20);
		// Using the lit torch leaves the queue; 21 ticks later the partner has the plain torch
		// back in slot 3.
		usar(t[0], Material.REDSTONE_TORCH_ON);
		tick(21);
		assertEquals(Material.TORCH, item(t[1], 3));
		// The queue is empty again: the next team waits instead of fighting
		usar(t[2], Material.TORCH);
		assertEquals("Voce entrou no modo espera do 2v2!", ultima(t[2]));
		tick(20);
		// A quitting partner ends the team, and the remaining player gets the blaze rod back in
		// slot 3.
		CraftServer.quit(t[3]);
		assertEquals("Seu time foi desfeito!", ultima(t[2]));
		assertEquals(Material.BLAZE_ROD, item(t[2], 3));
		usar(t[0], Material.TORCH);
		assertEquals("Voce entrou no modo espera do 2v2!", ultima(t[0]));
		tick(20);
		usar(t[0], Material.REDSTONE_TORCH_ON);
		tick(21);
		// Using the redstone ends the team too, even after the team has left the queue.
		usar(t[1], Material.REDSTONE);
		assertEquals("Seu time foi desfeito!", ultima(t[0]));
		assertEquals(Material.BLAZE_ROD, item(t[0], 3));
	}

	@Test
	void aleatorio2v2() throws Exception {
		arena("2v2-random", "H3a", 3400);
		Player[] t = lobby2v2("A2v", 4);
		usar(t[0], Material.INK_SACK);
		tick(20);
		// In 2v2 the queue dye sits in slot 5: durability 10 while queued, 8 after leaving.
		assertEquals(10, t[0].getInventory().getItem(5).getDurability());
		usar(t[0], Material.INK_SACK);
		assertEquals("Você saiu do modo aleatório de 2v2", ultima(t[0]));
		tick(20);
		assertEquals(8, t[0].getInventory().getItem(5).getDurability());
		for (int i = 0; i < 3; i++)
			usar(t[i], Material.INK_SACK);
		assertEquals("Você entrou no modo aleatório de 2v2", ultima(t[0]));
		// Three queued players only wait; the fourth starts the match with all four at the arena's
		// x.
		usar(t[3], Material.INK_SACK);
		double z = 0;
		for (Player p : t) {
			assertEquals(3400, p.getLocation().getX());
			z += p.getLocation().getZ();
		}
		// Two players at pos1 (z 0) and two at pos2 (z 10)
		assertEquals(20, z);
	}
}
