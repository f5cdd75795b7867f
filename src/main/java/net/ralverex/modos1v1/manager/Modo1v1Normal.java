package net.ralverex.modos1v1.manager;

import java.util.HashMap;
import java.util.Map;

import net.ralverex.api.setup.Mine;
import net.ralverex.modos1v1.Plugin1v1;
import net.ralverex.modos1v1.objetos.ModoArena;
import net.ralverex.modos1v1.objetos.ModoPvP;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Modo1v1Normal extends Modo1v1 implements Listener {
	/**
	 * Kept apart from the HG Trap map, so an invitation sent in one mode is never accepted through
	 * the other mode's item.
	 */
	public static Map<Player,Player> convites = new HashMap<>();
	private ItemStack item;
	public Modo1v1Normal(JavaPlugin plugin) {
		Mine.event(this, plugin);
		setHelmet(new ItemStack(Material.IRON_HELMET));
		setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		setBoots(new ItemStack(Material.IRON_BOOTS));
		setFullSoup(false);
		ItemStack espada = Mine.newItem(Material.DIAMOND_SWORD, "§b1v1");
		espada.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);

		// This blaze rod is the challenge item that the interact handler compares with equals.
		setItem(Mine.newItem(Material.BLAZE_ROD, "§e1v1 Normal"));

		getItems().add(espada);
	}

	@EventHandler
	public void event(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if (e.getRightClicked() instanceof Player) {
			Player alvo = (Player) e.getRightClicked();
			if (p.getItemInHand() == null) {
				return;
			}
			if (p.getItemInHand().equals(getItem())) {
				if (convites.containsKey(alvo)) {
					if (convites.get(alvo).equals(p)) {
						aceitar(p, alvo);
					} else {
						convidar(p,alvo);
					}
				} else {
					if (convites.containsKey(p)) {
						if (convites.get(p).equals(alvo)) {
							p.sendMessage("§cVocê já convidou este jogador!");							
						} else {
						convidar(p,alvo);
						}
					} else {
						convidar(p,alvo);
					}
				}
			}
		}

	}

	/**
	 * Both players are told about the challenge. The delayed check removes the entry only if p's
	 * invitation still targets alvo.
	 */
	public void convidar(Player p, Player alvo) {
		convites.put(p, alvo);
		p.sendMessage("§aVocê convidou o jogador "+alvo.getName()+" para 1v1!");
		alvo.sendMessage("§aVocê convidado pelo jogador "+p.getName()+" para 1v1!");
		Plugin1v1.getInstance().getTime().delay(600, () -> {
			if (convites.containsKey(p) && convites.get(p).equals(alvo)) {
				convites.remove(p);								
				p.sendMessage("§cO jogador "+alvo.getName()+" não respondeu seu desafio!");
			}
		});
	}
	/**
	 * Taking both players out of the random queue stops a player who is already fighting from
	 * being matched again there.
	 */
	public void aceitar(Player p, Player alvo) {
		Modo1v1Aleatorio.getPlayers().remove(p);
		Modo1v1Aleatorio.getPlayers().remove(alvo);
		Mine.clearInventory(p);
		Mine.clearInventory(alvo);
		convites.remove(p);
		convites.remove(alvo);
		// The arena comes from the mode's preset list through Mine.getRandom, not from a generated
		// box.
		ModoArena arena = Mine.getRandom(getArenas());
		p.teleport(arena.getPos1());
		give(p);
		// 20 no-damage ticks is one second at the normal 20 ticks per second.
		p.setNoDamageTicks(20);
		alvo.teleport(arena.getPos2());
		give(alvo);
		alvo.setNoDamageTicks(20);
		p.sendMessage("§aQue vença o melhor!");
		alvo.sendMessage("§aQue vença o melhor!");
		ModoPvP batalha = new ModoPvP();
		batalha.setModo(this);
		batalha.setSolo(true);
		batalha.setArena(arena);
		batalha.getPlayers1().add(p);
		batalha.getPlayers2().add(alvo);
		batalha.getTeam1().add(p);
		batalha.getTeam2().add(alvo);
		Plugin1v1.getInstance().getBatalhas().put(p, batalha);
		Plugin1v1.getInstance().getBatalhas().put(alvo, batalha);
		for (Player player : Mine.getPlayers()) {
			if (p.equals(player) || alvo.equals(player)) {
				continue;
			}
			p.hidePlayer(player);
			alvo.hidePlayer(player);
		}

	}

	@Override
	public void jogar(Player p) {
		PlayerInventory inv = p.getInventory();
		Mine.clearInventory(p);
		// Hotbar slots 2, 4 and 6 hold this mode's challenge item, the custom mode's item and the
		// random mode's join item.
		inv.setItem(2, getItem());
		inv.setItem(4, Plugin1v1.getModo1v1Custom().getItem());
		inv.setItem(6, Plugin1v1.getModo1v1Aleatorio().getItemJoin());
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

}
