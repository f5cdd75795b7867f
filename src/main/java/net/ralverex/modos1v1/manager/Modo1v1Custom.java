/*
 * Runs invitation duels that start when a player right-clicks another player with an anvil item.
 * Pending invitations live in a static map from inviter to invited player. Each player's chosen
 * kit is kept in a second static map, which is read when a duel is accepted. Clicking a player who
 * has invited you accepts the duel; otherwise the item selection menu opens. enviar records an
 * invitation and schedules its expiry. aceitar builds both kits from the inviter's ModoCustom,
 * registers one ModoPvP under both players, teleports them to a random arena and hides everyone
 * else from them.
 */
package net.ralverex.modos1v1.manager;

import java.util.HashMap;
import java.util.Map;

import net.ralverex.api.setup.Mine;
import net.ralverex.modos1v1.Plugin1v1;
import net.ralverex.modos1v1.menus.MenuSelecionarItens;
import net.ralverex.modos1v1.objetos.ModoArena;
import net.ralverex.modos1v1.objetos.ModoCustom;
import net.ralverex.modos1v1.objetos.ModoPvP;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

public class Modo1v1Custom extends Modo1v1 implements Listener {

	/**
	 * Registers itself as a listener and stores the anvil that marks the invite tool. The handlers
	 * compare against it with isSimilar, which ignores the stack amount.
	 */
	public Modo1v1Custom(JavaPlugin plugin) {	Mine.event(this, plugin);
		setHelmet(new ItemStack(Material.IRON_HELMET));
		setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		setBoots(new ItemStack(Material.IRON_BOOTS));
	setFullSoup(false);
		ItemStack espada = Mine.newItem(Material.DIAMOND_SWORD, "§b1v1 Customizado");
		espada.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
		setItem(Mine.newItem(Material.ANVIL, "§b1v1 Customizado"));
		getItems().add(espada);
	}

	@Override
	public Location getSpawn() {
		return Plugin1v1.getModo1v1Normal().getSpawn();
	}

	/**
	 * The key is the inviter and the value is the invited player. Each player therefore holds at
	 * most one outgoing invitation, and a new one replaces the old.
	 */
	public static Map<Player, Player> convites = new HashMap<>();
	/**
	 * Kit choices per player. aceitar reads the entry of the player who sent the invitation.
	 */
	public static Map<Player, ModoCustom> itensSelecionados = new HashMap<>();

	private ItemStack item;

	@EventHandler
	public void event(PlayerInteractEvent e) {
		if (e.getItem() == null)
			return;
		// Cancelling the event stops the anvil from being placed or used when it is clicked.
		if (e.getItem().isSimilar(getItem())) {
			e.setCancelled(true);

		}

	}

	@Override
	public void jogar(Player p) {
		Plugin1v1.getModo1v1Normal().jogar(p);
	}

	@EventHandler
	public void event(PlayerInteractEntityEvent e) {

		Player p = e.getPlayer();
		if (e.getRightClicked() instanceof Player) {
			Player alvo = (Player) e.getRightClicked();
			if (p.getItemInHand() == null)
				return;

			if (p.getItemInHand().isSimilar(getItem())) {
				// If the target has invited this player, the duel is accepted. If the target has
				// invited someone else, the menu opens. If this player has already invited the
				// target, only a message is sent. If this player has a different pending
				// invitation, or neither player has one, the menu opens.
				if (convites.containsKey(alvo)) {
					if (convites.get(alvo).equals(p)) {
						aceitar(p, alvo);
						return;
					} else {
						convidar(p, alvo);
						return;
					}
				} else if (convites.containsKey(p)) {
					if (convites.get(p).equals(alvo)) {
						p.sendMessage("§cVocê já convidou este jogador!");
						return;
					} else {
						convidar(p, alvo);
						return;
					}
				} else {
					convidar(p, alvo);
					return;
				}

			}
		}

	}

	public void convidar(Player p, Player alvo) {

		MenuSelecionarItens.abrir(p, alvo);
		p.sendMessage("§aSelecione os itens que vão usar!");
	}

	public static void enviar(Player p, Player alvo) {
		// put replaces any earlier invitation sent by p.
		convites.put(p, alvo);
		p.sendMessage("§cVoce convidou o jogador " + alvo.getName() + " para 1v1 customizado!");
		alvo.sendMessage("§cVoce foi convidado pelo jogador " + p.getName() + " para 1v1 customizado!");
		// After the delay the invitation is dropped only if it still points at the same target, so
		// a newer invitation to someone else survives.
		Plugin1v1.getInstance().getTime().delay(600, () -> {
			if (convites.containsKey(p)) {
				if (convites.get(p).equals(alvo)) {
					convites.remove(p);
					p.sendMessage("§aO jogador " + alvo.getName() + " não respondeu seu desafio!");
				}
			}
		});

	}

	/**
	 * p is the player accepting and alvo is the one who invited, so the kit comes from alvo's
	 * selection. Both players leave the random queue, and both invitation entries are cleared
	 * before the duel is built.
	 */
	public void aceitar(Player p, Player alvo) {
		Modo1v1Aleatorio.getPlayers().remove(p);
		Modo1v1Aleatorio.getPlayers().remove(alvo);

		convites.remove(p);
		convites.remove(alvo);
		ModoArena arena = Mine.getRandom(getArenas());
		p.teleport(arena.getPos1());
		p.setNoDamageTicks(20);

		alvo.teleport(arena.getPos2());
		alvo.setNoDamageTicks(20);

		p.sendMessage("§aQue vença o melhor!");
		alvo.sendMessage("§aQue vença o melhor!");

		ModoCustom modo = itensSelecionados.get(alvo);
		// Material names are built from the chosen type. For example, type DIAMOND gives
		// DIAMOND_SWORD, and the armour lines below give DIAMOND_HELMET and so on.
		ItemStack sword = new ItemStack(Material.getMaterial(modo.getSwordType() + "_SWORD"));
		// A sharpness level of 0 or less leaves the sword without the enchantment.
		if (modo.getSharpnessLevel() > 0) 
			sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, modo.getSharpnessLevel());
	
		
		ItemStack cabeca = new ItemStack(Material.getMaterial(modo.getArmourType() + "_HELMET"));

		ItemStack peitoral = new ItemStack(Material.getMaterial(modo.getArmourType() + "_CHESTPLATE"));
		ItemStack calsa = new ItemStack(Material.getMaterial(modo.getArmourType() + "_LEGGINGS"));
		ItemStack bota = new ItemStack(Material.getMaterial(modo.getArmourType() + "_BOOTS"));

		ModoPvP batalha = new ModoPvP();
		batalha.setSolo(true);
		batalha.setArena(arena);
		batalha.setModo(this);
		Mine.clearInventory(p);
		Mine.clearInventory(alvo);
		// Bukkit's armour array runs in the order boots, leggings, chestplate, helmet.
		p.getInventory().setArmorContents(new ItemStack[] { bota, calsa, peitoral, cabeca });
		alvo.getInventory().setArmorContents(new ItemStack[] { bota, calsa, peitoral, cabeca });
		p.getInventory().addItem(sword);
		alvo.getInventory().addItem(sword);
		if (modo.isUsePotions()) { // Se estiver Ativado Poção
			// Speed is level 2, drinkable and extended. Healing is level 2 and thrown as a splash
			// potion.
			Potion poteVelo = new Potion(PotionType.SPEED, 2, false, true);
			Potion poteRegen = new Potion(PotionType.INSTANT_HEAL, 2, true, true);
			alvo.getInventory().addItem(poteVelo.toItemStack(1)); // Adiciona poções aos jogadores
			p.getInventory().addItem(poteVelo.toItemStack(1));
			alvo.getInventory().addItem(poteVelo.toItemStack(1));
			p.getInventory().addItem(poteVelo.toItemStack(1));
			// Each player gets the sword, two speed potions and 33 healing potions. If none of
			// them stack, that is 1 + 2 + 33 = 36 stacks, the size of the main inventory.
			for (int x = 0; x < 33; x++) {
				alvo.getInventory().addItem(poteRegen.toItemStack(1));
				p.getInventory().addItem(poteRegen.toItemStack(1));
			}

		} else {

			// Without potions, the duel's own fullSoup choice decides between filling the
			// inventory with soup and a single hotbar soup. Both use this mode's soup stack.
			if (modo.isFullSoup()) {
				Mine.fill(p.getInventory(), getSoup());
				Mine.fill(alvo.getInventory(), getSoup());
			} else {

				Mine.addHotBar(p, getSoup());
				Mine.addHotBar(alvo, getSoup());
			}

		}
		batalha.getPlayers1().add(p);
		batalha.getPlayers2().add(alvo);
		batalha.getTeam1().add(p);
		batalha.getTeam2().add(alvo);
		Plugin1v1.getInstance().getBatalhas().put(p, batalha);
		Plugin1v1.getInstance().getBatalhas().put(alvo, batalha);
		// Each fighter hides every online player except the two of them.
		for (Player player : Mine.getPlayers()) {
			if (p.equals(player)) {
				continue;
			}
			if (alvo.equals(player)) {
				continue;
			}
			p.hidePlayer(player);
			alvo.hidePlayer(player);
		}

	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

}
