/*
 * Opens the modes menu and checks where each slot sends a player, which hotbar items and sidebar
 * lines it sets, that clicks on the menu are cancelled, and that the Gladiator slot's lore follows
 * KitPvpAPI's online count. Cliques listens at MONITOR, so it sees clicks on the "1v1 Modos"
 * inventory after other handlers have decided whether to cancel them.
 */
package net.ralverex.modos1v1;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.smartmc.kitpvp.api.KitPvpAPI;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.Test;

class MenusTest extends Servidor {

	public static class Cliques implements Listener {
		int feitos, cancelados;

		@EventHandler(priority = EventPriority.MONITOR)
		public void clique(InventoryClickEvent e) {
			if (e.getInventory().getName().equals("1v1 Modos")) {
				feitos++;
				cancelados += e.isCancelled() ? 1 : 0;
			}
		}
	}

	static List<Material> barra(Player p) {
		var r = new ArrayList<Material>();
		for (int i = 0; i < 9; i++)
			r.add(p.getInventory().getItem(i) == null ? null : p.getInventory().getItem(i).getType());
		return r;
	}

	@Test
	void menuDosModos() {
		Player a = op("MnAdm"), p = entrar("MnUm"), q = entrar("MnDois");
		var c = new Cliques();
		Bukkit.getPluginManager().registerEvents(c, Plugin1v1.getInstance());
		comando(p, "/teste");
		// A non-op gets no menu from /teste.
		assertNull(p.getOpenedInventory());
		comando(a, "/teste");
		assertEquals("1v1 Modos", a.getOpenedInventory().getTitle());
		ir(a, 5000, 64, 0);
		comando(a, "/modos1v1 set1v1");
		ir(a, 5010, 64, 0);
		comando(a, "/modos1v1 set2v2");
		menu(p, 10);
		assertEquals(5000, p.getLocation().getX());
		assertEquals(Arrays.asList(null, null, BLAZE_ROD, null, ANVIL, null, INK_SACK, null, null), barra(p));
		assertTrue(p.getMessages().contains("1vs1"));
		assertTrue(p.getScoreboard().getSidebarLines().contains(" Jogando contra: "));
		menu(q, 12);
		assertEquals(5010, q.getLocation().getX());
		assertEquals(Arrays.asList(null, null, null, BLAZE_ROD, null, INK_SACK, null, null, null), barra(q));
		assertTrue(q.getScoreboard().getSidebarLines().contains(" Abates: 0"));
		menu(p, 14);
		assertEquals(List.of("BungeeCord: Connect Gladiator"), p.getPluginMessages());
		// Three clicks reached the modes menu, p's slots 10 and 14 and q's slot 12, and each was
		// cancelled; clicks on "Warps:" are not counted.
		assertEquals(List.of(3, 3), List.of(c.feitos, c.cancelados));
		KitPvpAPI.setGladiatorOnlinePlayers(37);
		// The admin's open menu picks up the new count of 37 within 20 ticks, in the fourth lore
		// line.
		tick(20);
		assertEquals("§eJogadores: §f37", a.getOpenedInventory().getItem(14).getItemMeta().getLore().get(3));
		ComandosTest.spawnsPadrao(a);
	}
}
