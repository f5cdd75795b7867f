/*
 * Covers the 1v1 modes from lobby to arena: blaze-rod invites and their expiry, the random queue
 * on the ink sack, the custom duel's item menu and the HG Trap box. arena lists a fresh arena for
 * one mode with pos1 at z 0 and pos2 at z 10, so a player's side can be read from z. Each test
 * ends by quitting its players, so none stays in a lobby, queue or battle for later tests on the
 * shared server. tipo and itens turn items into strings such as "DIAMOND_SWORD1" and "POTION8290"
 * for comparison.
 */
package net.ralverex.modos1v1;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.ralverex.modos1v1.manager.Modo1v1Aleatorio;

import org.bukkit.World;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class Modos1v1Test extends Servidor {

	// Type and sharpness level, e.g. "DIAMOND_SWORD1".
	static String tipo(ItemStack i) {
		return i.getType() + "" + i.getEnchantmentLevel(Enchantment.DAMAGE_ALL);
	}

	static void ciclo(Player p, int slot, String esperados) {
		for (String s : esperados.split(" ")) {
			// Each click moves the slot to its next choice, so the first expected value is the one
			// shown after the first click.
			CraftServer.click(p, slot);
			assertEquals(s, tipo(p.getOpenedInventory().getItem(slot)));
		}
	}

	static List<String> itens(Player p) {
		return Arrays.stream(p.getInventory().getContents()).filter(Objects::nonNull).map(i -> i.getType() + "" + i.getDurability()).toList();
	}

	static void sair(Player... ps) {
		for (Player p : ps)
			CraftServer.quit(p);
	}

	@Test
	void normal1v1() throws Exception {
		arena("1v1-normal", "H2n", 200);
		Player a = entrar("H2Na"), b = entrar("H2Nb"), c = entrar("H2Nc");
		menu(a, 10);
		menu(b, 10);
		clicarEm(a, BLAZE_ROD, b);
		assertEquals("Você convidado pelo jogador H2Na para 1v1!", ultima(b));
		clicarEm(a, BLAZE_ROD, b);
		assertEquals("Você já convidou este jogador!", ultima(a));
		usar(a, INK_SACK);
		clicarEm(b, BLAZE_ROD, a);
		// a was in the random queue, and starting the duel takes a out of it.
		assertFalse(Modo1v1Aleatorio.getPlayers().contains(a));
		// The player who accepts starts at pos1 (z 0) and the inviter at pos2 (z 10).
		assertEquals("world 200.0 64.0 0.0 0.0 0.0", b.getLocation().toString());
		assertEquals(10, a.getLocation().getZ());
		assertEquals(IRON_HELMET, a.getInventory().getHelmet().getType());
		assertEquals("DIAMOND_SWORD1", tipo(a.getInventory().getItem(0)));
		assertEquals(MUSHROOM_SOUP, a.getInventory().getItem(8).getType());
		assertTrue(a.canSee(b));
		// A third player still in the lobby is hidden from both fighters.
		assertFalse(a.canSee(c) || b.canSee(c));
		sair(a, b, c);
	}

	@Test
	void conviteExpiraMasONovoSobrevive() {
		Player a = entrar("H2Ea"), b = entrar("H2Eb"), c = entrar("H2Ec");
		menu(a, 10);
		clicarEm(a, BLAZE_ROD, b);
		tick(300);
		clicarEm(a, BLAZE_ROD, c);
		tick(599);
		// No message arrives between c's invite and this point, so b's older invite ends silently
		// once it is replaced; c's invite expires exactly 600 ticks after it was sent.
		assertEquals("Você convidou o jogador H2Ec para 1v1!", ultima(a));
		tick(1);
		assertEquals("O jogador H2Ec não respondeu seu desafio!", ultima(a));
		sair(a, b, c);
	}

	@Test
	void filaAleatoria1v1() throws Exception {
		arena("1v1-random", "H2r", 300);
		Player a = entrar("H2Ra"), b = entrar("H2Rb");
		menu(a, 10);
		menu(b, 10);
		usar(a, INK_SACK);
		tick(20);
		// While queued the dye in slot 6 has durability 10; after leaving it has 8 and the blaze
		// rod is still in slot 2.
		assertEquals(10, a.getInventory().getItem(6).getDurability());
		usar(a, INK_SACK);
		tick(20);
		assertEquals(BLAZE_ROD, a.getInventory().getItem(2).getType());
		assertEquals(8, a.getInventory().getItem(6).getDurability());
		usar(a, INK_SACK);
		usar(b, INK_SACK);
		assertEquals(300, b.getLocation().getX());
		// One player at z 0 and one at z 10.
		assertEquals(10, a.getLocation().getZ() + b.getLocation().getZ());
		assertEquals("Que vença o melhor!", ultima(a));
		sair(a, b);
	}

	@Test
	void custom1v1() throws Exception {
		arena("1v1-custom", "H2c", 400);
		Player a = entrar("H2Ca"), b = entrar("H2Cb");
		menu(a, 10);
		menu(b, 10);
		clicarEm(a, ANVIL, b);
		assertEquals("Escolha os Itens", a.getOpenedInventory().getTitle());
		CraftServer.click(a, 9);
		// Clicking slot 9, or closing the menu, cancels the custom invite.
		assertEquals("Voce cancelou a ação!", ultima(a));
		clicarEm(a, ANVIL, b);
		CraftServer.close(a);
		assertEquals("Voce cancelou a ação!", ultima(a));
		clicarEm(a, ANVIL, b);
		// One click each on 13 and 11 picks the diamond chestplate and the sharpness-1 diamond
		// sword, the first choices the cycles below show; slot 26 then sends the invite.
		CraftServer.click(a, 13);
		CraftServer.click(a, 11);
		CraftServer.click(a, 26);
		assertNull(a.getOpenedInventory());
		assertEquals("Voce foi convidado pelo jogador H2Ca para 1v1 customizado!", ultima(b));
		clicarEm(b, ANVIL, a);
		assertEquals("world 400.0 64.0 10.0 0.0 0.0", a.getLocation().toString());
		assertEquals(DIAMOND_CHESTPLATE, b.getInventory().getChestplate().getType());
		assertEquals("DIAMOND_SWORD1", tipo(b.getInventory().getItem(0)));
		assertEquals(MUSHROOM_SOUP, b.getInventory().getItem(35).getType());
		sair(a, b);
	}

	@Test
	void menuCustomCiclosEKitDePocoes() throws Exception {
		arena("1v1-custom", "H2p", 500);
		Player a = entrar("H2Pa"), b = entrar("H2Pb");
		menu(a, 10);
		menu(b, 10);
		clicarEm(a, ANVIL, b);
		// Choices wrap around: slot 15 has three, slot 13 five and slot 11 ten, so after these
		// clicks the picks are the potion, the chainmail chestplate and the sharpness-2 stone
		// sword.
		ciclo(a, 15, "BOWL0 POTION0 MUSHROOM_SOUP0 BOWL0 POTION0");
		ciclo(a, 13, "DIAMOND LEATHER GOLD CHAINMAIL IRON DIAMOND LEATHER GOLD CHAINMAIL".replace(" ", "_CHESTPLATE0 ") + "_CHESTPLATE0");
		ciclo(a, 11, "DIAMOND_SWORD1 DIAMOND_SWORD2 DIAMOND_SWORD3 WOOD_SWORD0 WOOD_SWORD1 WOOD_SWORD2 WOOD_SWORD3 STONE_SWORD0 STONE_SWORD1 STONE_SWORD2");
		// An item KitPvP gave, in the player's own inventory (raw 27, column 1)
		a.getInventory().setItem(9, new ItemStack(ARROW));
		// A click in the player's own inventory must leave the item menu open.
		CraftServer.click(a, 27);
		assertNotNull(a.getOpenedInventory());
		CraftServer.click(a, 8);
		clicarEm(b, ANVIL, a);
		assertEquals(CHAINMAIL_HELMET, a.getInventory().getHelmet().getType());
		assertEquals("STONE_SWORD2", tipo(b.getInventory().getItem(0)));
		// Choosing the potion gives b 2 potions of one kind and 33 of another.
		assertEquals(2, Collections.frequency(itens(b), "POTION8290"));
		assertEquals(33, Collections.frequency(itens(b), "POTION16485"));
		sair(a, b);
	}

	@Test
	void hgTrap1v1() {
		Player a = entrar("H2Ha"), b = entrar("H2Hb"), c = entrar("H2Hc");
		Plugin1v1.getModo1v1Hg().jogar(a);
		Plugin1v1.getModo1v1Hg().jogar(b);
		clicarEm(a, IRON_FENCE, b);
		clicarEm(b, IRON_FENCE, a);
		tick(14);
		// After 14 ticks b has not moved yet; on the 15th both are taken up to y 151.
		assertEquals(64, b.getLocation().getY());
		tick(1);
		int x = b.getLocation().getBlockX(), y = b.getLocation().getBlockY(), z = b.getLocation().getBlockZ();
		assertEquals(151, y);
		// a's box is 20 blocks along x from b's.
		assertEquals(x + 20, a.getLocation().getX());
		World w = b.getWorld();
		// Glass stands 2 blocks on the far side of each player.
		assertEquals(GLASS, w.getBlockAt(x - 2, y, z).getType());
		assertEquals(GLASS, w.getBlockAt(x + 22, y, z).getType());
		assertTrue(itens(b).containsAll(List.of("IRON_HELMET0", "STONE_PICKAXE0", "LOG0", "LAVA_BUCKET0")));
		// b may place and break its own blocks but not the box's glass.
		CraftServer.place(b, x + 1, y, z, COBBLE_WALL);
		assertEquals(COBBLE_WALL, w.getBlockAt(x + 1, y, z).getType());
		CraftServer.breakBlock(b, x + 1, y, z);
		CraftServer.breakBlock(b, x - 2, y, z);
		assertEquals(AIR, w.getBlockAt(x + 1, y, z).getType());
		assertEquals(GLASS, w.getBlockAt(x - 2, y, z).getType());
		// c, who is in no battle, cannot place a block inside the box.
		CraftServer.place(c, x + 2, y, z, LOG);
		assertEquals(AIR, w.getBlockAt(x + 2, y, z).getType());
		CraftServer.hit(b, a, 1);
		// After the hit b holds a diamond sword at durability 1.
		assertEquals(DIAMOND_SWORD, b.getItemInHand().getType());
		assertEquals(1, b.getItemInHand().getDurability());
		sair(a, b, c);
	}
}
