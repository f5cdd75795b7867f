/*
 * Runs a random-opponent queue. A player who uses the join item is queued, and the second player
 * to join starts a battle against the first. The waiting list is static, so every instance shares
 * it, and the custom mode also removes players from it when a custom duel is accepted. Using the
 * leave item takes the player out of the queue and sends them back to the normal mode after a
 * delay. iniciar equips both players, registers one ModoPvP under each in the plugin's battle map,
 * puts them on opposite sides at random and teleports them to a random arena's two positions.
 */
package net.ralverex.modos1v1.manager;

import java.util.ArrayList;
import java.util.List;

import net.ralverex.api.setup.Mine;
import net.ralverex.modos1v1.Plugin1v1;
import net.ralverex.modos1v1.objetos.ModoArena;
import net.ralverex.modos1v1.objetos.ModoPvP;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Modo1v1Aleatorio extends Modo1v1 implements Listener {
	private static List<Player> players = new ArrayList<>();

	private ItemStack itemJoin;
	private ItemStack itemLeave;

	/**
	 * Registers itself as a listener first, then sets an iron armour kit and a sharpened diamond
	 * sword. The join and leave items share a name and a material and differ only in the last
	 * argument. The handlers tell them apart with equals.
	 */
	public Modo1v1Aleatorio(JavaPlugin plugin) {

		Mine.event(this, plugin);

		setHelmet(new ItemStack(Material.IRON_HELMET));
		setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		setBoots(new ItemStack(Material.IRON_BOOTS));
		setFullSoup(false);
		ItemStack espada = Mine.newItem(Material.DIAMOND_SWORD, "§bModo 1v1 Aleatorio");
		espada.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
		getItems().add(espada);

		setItemJoin(Mine.newItem(Material.getMaterial(351), "§aModo Aleatorio", 1, 8));
		setItemLeave(Mine.newItem(Material.getMaterial(351), "§aModo Aleatorio", 1, 10));

	}

	@EventHandler
	public void event(PlayerJoinEvent e) {

	}

	@EventHandler
	public void event(PlayerInteractEvent e) {

		Player p = e.getPlayer();
		if (e.getItem() == null)
			return;

		// equals also compares the stack amount, so only an exact copy of the stored item matches.
		if (e.getItem().equals(getItemLeave())) {
			e.setCancelled(true);
			p.setItemInHand(null);
			players.remove(p);
			p.sendMessage("§cVocê saiu do modo 1v1 aleatorio!");
			// After the delay the player gets the join item back in slot 6 and is sent to the
			// normal mode, unless a battle was registered for them in the meantime.
			Plugin1v1.getInstance().getTime().delay(20, () -> {
				if (!Plugin1v1.getInstance().getBatalhas().containsKey(p)) {
					p.getInventory().setItem(6, getItemJoin());
			
					jogar(p);
				}
			});
		} else if (e.getItem().equals(getItemJoin())) {
			e.setCancelled(true);
			p.setItemInHand(null);
			// With one player already waiting, adding this one makes two, and the battle starts at
			// once.
			if (players.size() == 1) {

				players.add(p);
				iniciar();

			} else if (players.size() == 0) {
				players.add(p);
				Mine.clearInventory(p);
				p.sendMessage("§aVoce entrou no modo aleatório de 1v1");
				// The battle map check matters because another player can join during the delay
				// and start the battle, and then no leave item should appear.
				Plugin1v1.getInstance().getTime().delay(20, () -> {
					if (!Plugin1v1.getInstance().getBatalhas().containsKey(p)) {
						p.getInventory().setItem(6, getItemLeave());
					}
				});
			}

		}

	}

	@EventHandler
	public void event(ProjectileLaunchEvent e) {
		if (e.getEntity() instanceof EnderPearl) {
			EnderPearl ender = (EnderPearl) e.getEntity();
			if (ender.getShooter() instanceof Player) {
				Player p = (Player) ender.getShooter();
				// A player who throws an ender pearl rides it as its passenger.
				ender.setPassenger(p);

				p.sendMessage("§aVoce esta na enterpeal");

			}
		}
	}

	@Override
	public void jogar(Player p) {
		Plugin1v1.getModo1v1Normal().jogar(p);
	}

	@Override
	public Location getSpawn() {
		// Returns the normal mode's spawn, so calling setSpawn on this instance does not change
		// the result.
		return Plugin1v1.getModo1v1Normal().getSpawn();
	}

	public void iniciar() {
		ModoPvP batalha = new ModoPvP();
		batalha.setModo(this);
		batalha.setSolo(true);

		// Hiding runs while the queue still holds both players, because the loop below empties it.
		// Every online player outside the queue is hidden from each fighter.
		for (Player player : players) {
			Mine.clearInventory(player);
			give(player);
			player.setNoDamageTicks(20);
			player.sendMessage("§aQue vença o melhor!");

			Plugin1v1.getInstance().getBatalhas().put(player, batalha);
			for (Player p : Mine.getPlayers()) {
				if (players.contains(p))
					continue;
				player.hidePlayer(p);
			}
		}

		// Draws players at random until the queue is empty. The first draw joins side 1, and the
		// next draw finds one player there and joins side 2. With queue A,B, drawing B and then A
		// puts B on side 1 and A on side 2.
		while (!players.isEmpty()) {
			Player random = Mine.getRandom(players);
			if (batalha.getPlayers1().size() == 1) {
				batalha.getPlayers2().add(random);
				batalha.getTeam2().add(random);
			} else {
				batalha.getPlayers1().add(random);
				batalha.getTeam1().add(random);
			}
			players.remove(random);
		}
		ModoArena random = Mine.getRandom(getArenas());
		batalha.setArena(random);
		for (Player p : batalha.getPlayers1()) {
			p.teleport(random.getPos1());
		}
		for (Player p : batalha.getPlayers2()) {
			p.teleport(random.getPos2());
		}
	}

	public ItemStack getItemLeave() {
		return itemLeave;
	}

	public void setItemLeave(ItemStack leave) {
		this.itemLeave = leave;
	}

	public ItemStack getItemJoin() {
		return itemJoin;
	}

	public void setItemJoin(ItemStack join) {
		this.itemJoin = join;
	}

	public static List<Player> getPlayers() {
		return players;
	}

	public static void setPlayers(List<Player> players) {
		Modo1v1Aleatorio.players = players;
	}

}
