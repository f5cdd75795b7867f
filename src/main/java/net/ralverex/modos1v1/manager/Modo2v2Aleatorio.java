/*
 * Runs a random 2v2 queue. Using the join item adds the player to a static list; the fourth join
 * calls iniciar, which gives kits, registers one ModoPvP for all four, randomly splits them into
 * two pairs, and teleports each pair to one of the arena's two positions. Spawn and lobby layout
 * are delegated to Modo2v2Normal, and the join and leave items swap in hotbar slot 5.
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
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Modo2v2Aleatorio extends Modo1v1 implements Listener {
	/**
	 * Static, so every instance and setPlayers share a single queue; iniciar empties it when a
	 * match starts.
	 */
	private static List<Player> players = new ArrayList<>();
	private ItemStack itemJoin;
	private ItemStack itemLeave;
	public Modo2v2Aleatorio(JavaPlugin plugin) {
		Mine.event(this, plugin);
		setHelmet(new ItemStack(Material.IRON_HELMET));
		setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		setBoots(new ItemStack(Material.IRON_BOOTS));
		setFullSoup(true);		

		ItemStack espada = Mine.newItem(Material.DIAMOND_SWORD,
				"§bModo 2v2 Aleatorio");
		espada.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
		getItems().add(espada);

		setItemJoin(Mine.newItem(Material.getMaterial(351),
				"§7Modo 2v2 Aleatorio", 1, 8));
		setItemLeave(Mine.newItem(Material.getMaterial(351),
				"§7Modo 2v2 Aleatorio", 1, 10));
	}

	@Override
	public Location getSpawn() {
		// Uses the 2v2 normal mode's spawn, so both 2v2 modes share one spawn point.
		return Plugin1v1.getModo2v2Normal().getSpawn();
	}

	@Override
	public void jogar(Player p) {
		Plugin1v1.getModo2v2Normal().jogar(p);
	}

	@EventHandler
	public void event(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (e.getItem() == null) {
			return;
		}
		if (e.getItem().equals(getItemJoin())) {
			e.setCancelled(true);
			p.setItemInHand(null);
			// The size is checked before adding, so size 3 means this player is the fourth: with
			// three waiting, the add makes four and iniciar starts the match at once.
			if (getPlayers().size() == 3) {
				p.sendMessage("§aVocê entrou no modo aleatório de 2v2");
				getPlayers().add(p);
				iniciar();
			} else {
				getPlayers().add(p);
				Mine.clearInventory(p);
				p.sendMessage("§aVocê entrou no modo aleatório de 2v2");
				// After 20 units of the delay scheduler, the leave item goes into slot 5 only if
				// no match started for this player in the meantime.
				Plugin1v1.getInstance().getTime().delay(20, () -> {
					if (!Plugin1v1.getInstance().getBatalhas().containsKey(p)) {
						p.getInventory().setItem(5, getItemLeave());
					}
				});
			}
		} else if (e.getItem().equals(getItemLeave())) {
			// The player leaves the queue at once; the join item and lobby layout come back only
			// after the delay, and only if the player is not in a battle.
			p.setItemInHand(null);
			Plugin1v1.getInstance().getTime().delay(20, () -> {
				if (!Plugin1v1.getInstance().getBatalhas().containsKey(p)) {
					p.getInventory().setItem(5, getItemJoin());
					jogar(p);
				}
			});
			getPlayers().remove(p);
			p.sendMessage("§cVocê saiu do modo aleatório de 2v2");
		}
	}
	/**
	 * First each queued player is cleared, equipped, registered under the same ModoPvP, and shown
	 * only the other queued players. Then players are drawn at random: the first two go to
	 * players1 and all the rest to players2. With four queued this gives two teams of two and
	 * leaves the list empty for the next queue.
	 */
	public void iniciar() {
		ModoPvP batalha = new ModoPvP();		
		batalha.setModo(this);
		batalha.setSolo(false);
		for (Player player : players) {
			Mine.clearInventory(player);
			give(player);
			player.setNoDamageTicks(20);
			player.sendMessage("§aQue vença o melhor!");
			Plugin1v1.getInstance().getBatalhas().put(player, batalha);
			for (Player p : Mine.getPlayers()) {
				if (players.contains(p)) {
					continue;
				}
				player.hidePlayer(p);
			}
		}
		while (!players.isEmpty()) {
			Player random = Mine.getRandom(players);
			if (batalha.getPlayers1().size() == 2) {
				batalha.getPlayers2().add(random);
			} else {
				batalha.getPlayers1().add(random);
			}
			players.remove(random);
		}
		ModoArena random = Mine.getRandom(getArenas());
		batalha.setArena(random);
		// Each team is teleported to its own arena position, and every teammate is shown to the
		// other.
		for (Player p : batalha.getPlayers1()) {
			batalha.getTeam1().add(p);
			p.teleport(random.getPos1());
			for (Player p2 : batalha.getPlayers1()) {
				if (p2.equals(p))
					continue;
				p2.showPlayer(p);
			}
		}
		for (Player p : batalha.getPlayers2()) {
			batalha.getTeam2().add(p);
			p.teleport(random.getPos2());
			for (Player p2 : batalha.getPlayers2()) {
				if (p2.equals(p))
					continue;
				p2.showPlayer(p);
			}
		}

	}
	public ItemStack getItemLeave() {
		return itemLeave;
	}

	public void setItemLeave(ItemStack itemLeave) {
		this.itemLeave = itemLeave;
	}

	public ItemStack getItemJoin() {
		return itemJoin;
	}

	public void setItemJoin(ItemStack itemJoin) {
		this.itemJoin = itemJoin;
	}

	public List<Player> getPlayers() {
		return players;
	}

	/**
	 * Replaces the static queue shared by all instances, not a per-instance field.
	 */
	public void setPlayers(List<Player> players) {
		Modo2v2Aleatorio.players = players;
	}
}
