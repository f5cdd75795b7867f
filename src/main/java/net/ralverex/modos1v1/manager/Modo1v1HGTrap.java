/*
 * Implements an HG Trap duel mode: a kit of sword, soups, spare armor, tools, logs, cobblestone
 * walls and buckets, plus a menu item used to challenge other players. Right-clicking a player
 * while holding that item records an invitation in the static convites map (inviter to invited);
 * when the invited player does the same back, aceitar builds a glass box at a random spot, gives
 * both kits and registers one ModoPvP for both in the plugin's battle map. The block and
 * item-damage handlers then read that map to allow building, breaking and tool wear during this
 * mode's battles.
 */
package net.ralverex.modos1v1.manager;

import java.util.HashMap;
import java.util.Map;

import net.ralverex.api.setup.Mine;
import net.ralverex.modos1v1.Plugin1v1;
import net.ralverex.modos1v1.objetos.ModoArena;
import net.ralverex.modos1v1.objetos.ModoPvP;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Modo1v1HGTrap extends Modo1v1 implements Listener {
	/**
	 * Keyed by inviter, valued by the invited player, and static, so every instance shares it;
	 * each inviter holds one pending invitation at a time, and a new put replaces the older one.
	 */
	public static Map<Player,Player> convites = new HashMap<>();
	private ItemStack item;
	public Modo1v1HGTrap(JavaPlugin plugin) {
		Mine.event(this, plugin);
		setHelmet(new ItemStack(Material.IRON_HELMET));
		setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		setBoots(new ItemStack(Material.IRON_BOOTS));
		setFullSoup(true);
		// This same ItemStack reference is added again at the end of the list, so the kit holds
		// the sword twice.
		ItemStack espada = Mine.newItem(Material.DIAMOND_SWORD, "§b1v1 HG Trap");
		getItems().add(espada);
		for (int i = 0; i < 8; i++) {
			getItems().add(getSoup());
		}
		// Each armor piece, an empty bowl and two cocoa are added twice around the tools, giving
		// the kit a spare set of each.
		getItems().add(getHelmet());
		getItems().add(getChestplate());
		getItems().add(getLeggings());
		getItems().add(getBoots());
		getItems().add(getEmptySoup());
		getItems().add(getCocoa());
		getItems().add(getCocoa());
		getItems().add(new ItemStack(Material.STONE_PICKAXE));
		getItems().add(new ItemStack(Material.STONE_AXE));
		getItems().add(getHelmet());
		getItems().add(getChestplate());
		getItems().add(getLeggings());
		getItems().add(getBoots());
		getItems().add(getEmptySoup());
		getItems().add(getCocoa());
		getItems().add(getCocoa());
		getItems().add(new ItemStack(Material.LOG,64));
		getItems().add(new ItemStack(Material.COBBLE_WALL,64));
		getItems().add(new ItemStack(Material.LAVA_BUCKET));
		getItems().add(new ItemStack(Material.WATER_BUCKET));		

		getItems().add(espada);

		// The interact handler matches the held item with equals, so only an exact copy of this
		// iron fence item starts or accepts a challenge.
		setItem(Mine.newItem(Material.IRON_FENCE, "§aModo 1v1 HG Trap"));
	}

	@Override
	public void jogar(Player p) {
		Mine.clearInventory(p);
		p.getInventory().addItem(getItem());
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
	 * The expiry check runs after 600 units of the plugin's delay scheduler and removes the entry
	 * only if it still points at this same target, so a newer invitation to another player
	 * survives.
	 */
	public void convidar(Player p, Player alvo) {
		convites.put(p, alvo);
		p.sendMessage("§aVoce convidou o " + alvo.getName() + " para um 1v1 modo HG Trap");
		Plugin1v1.getInstance().getTime().delay(600, () -> {
			if (convites.containsKey(p) && convites.get(p).equals(alvo)) {
				convites.remove(p);								
				p.sendMessage("§aO jogador "+alvo.getName()+" não respondeu seu desafio!");
			}
		});
	}
	/**
	 * Center x and z come from Mine.getRandomInt(-1000, 1000), with y fixed at 150. The spawn
	 * points sit 10 blocks off the center on both x and z and 1 block up: a center of (100, 150,
	 * -40) gives pos1 (90, 151, -50) and pos2 (110, 151, -30). Every chunk holding one of the box
	 * locations is loaded if it is not already.
	 */
	public ModoArena getRandomArena(World world) {
		int value = 1000;
		int x = Mine.getRandomInt(-value, value);
		int z = Mine.getRandomInt(-value, value);
		int y = 150;
		Location loc = new Location(world, x, y, z);
		ModoArena modoArena = new ModoArena();
		modoArena.setCenter(loc);
		modoArena.setPos1(loc.clone().add(-10, 1, -10));
		modoArena.setPos2(loc.clone().add(10, 1, 10));
		modoArena.setLocations(
				Mine.setBox(loc.clone(), 5, 5, 12, Material.GLASS, Material.GLASS, Material.GLASS,true));
		for (Location location : modoArena.getLocations()) {
			Chunk chunk = location.getChunk();
			if (!chunk.isLoaded()) {
				chunk.load();
			}
		}
		return modoArena;
	}
	/**
	 * Here p is the player accepting and alvo the one who invited. Both invitation entries are
	 * removed, so neither can be matched again.
	 */
	public void aceitar(Player p, Player alvo) {
		Mine.clearInventory(p);
		Mine.clearInventory(alvo);
		convites.remove(p);
		convites.remove(alvo);
		ModoArena arena = getRandomArena(p.getWorld());
		give(p);
		// Bukkit counts 40 no-damage ticks as two seconds at the normal 20 ticks per second.
		p.setNoDamageTicks(40);
		// Both kits are given at once, but the teleport to the arena waits 15 units of the
		// plugin's delay scheduler.
		Plugin1v1.getInstance().getTime().delay(15,()->{
			p.teleport(arena.getPos1());
			alvo.teleport(arena.getPos2());
		});
		
		give(alvo);
		alvo.setNoDamageTicks(40);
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
		// The same ModoPvP is stored under both players, and the event handlers below look players
		// up under this key.
		Plugin1v1.getInstance().getBatalhas().put(p, batalha);
		Plugin1v1.getInstance().getBatalhas().put(alvo, batalha);
		// Hides every other online player from both fighters; the pair stays visible to each
		// other.
		for (Player player : Mine.getPlayers()) {
			if (p.equals(player) || alvo.equals(player)) {
				continue;
			}
			p.hidePlayer(player);
			alvo.hidePlayer(player);
		}

	}
	
	@EventHandler
	public void event(PlayerInteractEvent e) {
		ItemStack livro = new ItemStack(Material.ENCHANTED_BOOK);
		Mine.setLore(livro, "§aFuder os players");
		if (e.getItem() == null) {
			return;
		}
		e.getItem().isSimilar(livro);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void event(PlayerItemDamageEvent e) {
		Player p = e.getPlayer();
		if (Plugin1v1.getInstance().getBatalhas().containsKey(p)) {
			ModoPvP battle = Plugin1v1.getInstance().getBatalhas().get(p);
			if (battle.getModo() instanceof Modo1v1HGTrap) {
				e.setCancelled(false);
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void event(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (Plugin1v1.getInstance().getBatalhas().containsKey(p)) {
			ModoPvP battle = Plugin1v1.getInstance().getBatalhas().get(p);
			if (battle.getModo() instanceof Modo1v1HGTrap) {
				if(e.getBlock().getType() == Material.GLASS) {					
				e.setCancelled(true);
				}else
				e.setCancelled(false);
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void event(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if (Plugin1v1.getInstance().getBatalhas().containsKey(p)) {
			ModoPvP battle = Plugin1v1.getInstance().getBatalhas().get(p);
			if (battle.getModo() instanceof Modo1v1HGTrap) {
				e.setCancelled(false);
			}
		}
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

}
