/*
 * Lets a player pick the sword, armour and consumables for a custom 1v1 before an invite is sent.
 * abrir opens a fresh 27-slot menu and records in escolhendo who is choosing and for whom. While
 * that entry exists every click is cancelled, and clicks on the menu's own items change their type
 * or enchantment in place. Confirming reads the three setting items into a ModoCustom and hands it
 * to Modo1v1Custom, while any other close drops the entry with a cancel message.
 */
package net.ralverex.modos1v1.menus;

import java.util.HashMap;
import java.util.Map;

import net.ralverex.api.setup.Mine;
import net.ralverex.modos1v1.Plugin1v1;
import net.ralverex.modos1v1.manager.Modo1v1Custom;
import net.ralverex.modos1v1.objetos.ModoCustom;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MenuSelecionarItens extends Mine.EventsManager {

	
	public static String nome = "Escolha os Itens";
	

	// Mapa com os jogadores escolhendo os itens <Quem escolhe, Alvo do convite>
	public static Map<Player, Player> escolhendo = new HashMap<>();
	
	@EventHandler
	public void event(InventoryClickEvent e) {
		if (e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();
			if (escolhendo.containsKey(p)) {
				
				// Cancelled before any other check, so nothing can be moved while choosing, not
				// even in the player's own inventory.
				e.setCancelled(true);
				if(e.getCurrentItem()==null) {
					return;
				}
				// Raw slots 0–26 belong to the 27-slot menu; from 27 on they are the player's own.
				if(e.getRawSlot() < 27) {
					
					// Column 9 matches the three Concluir wool items placed by abrir.
					if(Mine.isColumn(e.getRawSlot(), 9)) {
						Player alvo = escolhendo.get(p);
						// Verifica se o alvo já enviou convite
						if(Modo1v1Custom.convites.containsKey(alvo) && Modo1v1Custom.convites.get(alvo).equals(p)) {
							// The entry is removed before closeInventory so the close handler
							// below does not report the action as cancelled.
							escolhendo.remove(p);
							p.closeInventory();
							Plugin1v1.getModo1v1Custom().aceitar(p, alvo);
							return;
						}
						escolhendo.remove(p);
						ModoCustom modo = new ModoCustom();
						ItemStack modoType = e.getInventory().getItem(Mine.getPosition(2, 7));
						
						// The consumable is read by its type. Soup sets full soup, a potion sets
						// potions, and the bowl state sets neither.
						modo.setFullSoup(modoType.getType() == Material.MUSHROOM_SOUP);
						modo.setUsePotions(modoType.getType() == Material.POTION);
						// Material names are trimmed to their tier, so DIAMOND_CHESTPLATE becomes
						// "DIAMOND" and IRON_SWORD becomes "IRON".
						modo.setArmourType(e.getInventory().getItem(Mine.getPosition(2, 5)).getType().name().replace("_CHESTPLATE", ""));
						modo.setSwordType(e.getInventory().getItem(Mine.getPosition(2, 3)).getType().name().replace("_SWORD", ""));
						ItemStack item = e.getInventory().getItem(Mine.getPosition(2, 3));
						// setSharpnessLevel is called only when the sword carries Sharpness.
						if(item.containsEnchantment(Enchantment.DAMAGE_ALL)) {
							modo.setSharpnessLevel(item.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
						}
						Modo1v1Custom.itensSelecionados.put(p, modo);
						Modo1v1Custom.enviar(p,alvo);
						p.closeInventory();
						
					} else if(Mine.isColumn(e.getRawSlot(),1)) {
						// The entry is still in escolhendo here, so the close handler removes it
						// and tells the player.
						p.closeInventory();
					} else if(e.getCurrentItem().getType()==Material.MUSHROOM_SOUP) {
						e.getCurrentItem().setType(Material.BOWL);
						Mine.setName(e.getCurrentItem(),"§aSopas");
					} else if(e.getCurrentItem().getType()==Material.BOWL) {
						e.getCurrentItem().setType(Material.POTION);
						e.getCurrentItem().setDurability((short)16421);
						Mine.setName(e.getCurrentItem(),"§aFull Pot");
					} else if(e.getCurrentItem().getType()==Material.POTION) {
						e.getCurrentItem().setType(Material.MUSHROOM_SOUP);
						e.getCurrentItem().setDurability((short)0);
						Mine.setName(e.getCurrentItem(),"§aFull Sopas");
					} else if(e.getCurrentItem().getType()==Material.IRON_CHESTPLATE) {
						e.getCurrentItem().setType(Material.DIAMOND_CHESTPLATE);
					} else if(e.getCurrentItem().getType()==Material.DIAMOND_CHESTPLATE) {
						e.getCurrentItem().setType(Material.LEATHER_CHESTPLATE);
					} else if(e.getCurrentItem().getType()==Material.LEATHER_CHESTPLATE) {
						e.getCurrentItem().setType(Material.GOLD_CHESTPLATE);
					} else if(e.getCurrentItem().getType()==Material.GOLD_CHESTPLATE) {
						e.getCurrentItem().setType(Material.CHAINMAIL_CHESTPLATE);
					} else if(e.getCurrentItem().getType()==Material.CHAINMAIL_CHESTPLATE) {
						e.getCurrentItem().setType(Material.IRON_CHESTPLATE);
					} else if(e.getCurrentItem().containsEnchantment(Enchantment.DAMAGE_ALL)) {
						int level = e.getCurrentItem().getEnchantmentLevel(Enchantment.DAMAGE_ALL);
						if(level==3) {
							e.getCurrentItem().removeEnchantment(Enchantment.DAMAGE_ALL);
							if(e.getCurrentItem().getType() == Material.IRON_SWORD) {
								e.getCurrentItem().setType(Material.DIAMOND_SWORD);
							} else if(e.getCurrentItem().getType() == Material.DIAMOND_SWORD) {
								e.getCurrentItem().setType(Material.WOOD_SWORD);
							} else if(e.getCurrentItem().getType() == Material.WOOD_SWORD) {
								e.getCurrentItem().setType(Material.STONE_SWORD);
							} else if(e.getCurrentItem().getType() == Material.STONE_SWORD) {
								e.getCurrentItem().setType(Material.GOLD_SWORD);
							} else if(e.getCurrentItem().getType() == Material.GOLD_SWORD) {
								e.getCurrentItem().setType(Material.IRON_SWORD);
							}
						} else {
							level++;
							e.getCurrentItem().addUnsafeEnchantment(Enchantment.DAMAGE_ALL, level);
						}
					} else {
						// An item without Sharpness gets level 1. This is how the unenchanted
						// starting sword, or a sword just reset, begins its next cycle.
						e.getCurrentItem().addUnsafeEnchantment(Enchantment.DAMAGE_ALL,1);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void event(InventoryCloseEvent e) {
		if (e.getPlayer() instanceof Player) {
			Player p = (Player) e.getPlayer();
			// Any close that still finds an entry counts as cancelling, whether it came from the
			// cancel column, Escape or anything else. The confirm paths remove the entry first to
			// avoid this.
			if (escolhendo.containsKey(p)){
				escolhendo.remove(p);
				p.sendMessage("§cVoce cancelou a ação!");
			}
		}
	}
	
	public static void abrir(Player p,Player alvo) {
		Inventory inv = Mine.newInventory(nome, 27);
		inv.setItem(Mine.getPosition(1, 1), Mine.newItem(Material.WOOL,"§c§lCancelar",1,14,new String[] {}));
		inv.setItem(Mine.getPosition(2, 1), Mine.newItem(Material.WOOL,"§c§lCancelar",1,14,new String[] {}));
		inv.setItem(Mine.getPosition(3, 1), Mine.newItem(Material.WOOL,"§c§lCancelar",1,14,new String[] {}));
		
		inv.setItem(Mine.getPosition(1, 9), Mine.newItem(Material.WOOL,"§a§lConcluir",1,5,new String[] {}));
		inv.setItem(Mine.getPosition(2, 9), Mine.newItem(Material.WOOL,"§a§lConcluir",1,5,new String[] {}));
		inv.setItem(Mine.getPosition(3, 9), Mine.newItem(Material.WOOL,"§a§lConcluir",1,5,new String[] {}));
		inv.setItem(Mine.getPosition(2, 3), Mine.newItem(Material.DIAMOND_SWORD,"§aEspada"));
		
		inv.setItem(Mine.getPosition(2, 5), Mine.newItem(Material.IRON_CHESTPLATE,"§aArmadura"));
		inv.setItem(Mine.getPosition(2, 7), Mine.newItem(Material.MUSHROOM_SOUP,"§aFull Sopas"));
		
		p.openInventory(inv);
		// The entry is stored after opening, so the close event for whatever inventory was open
		// before cannot remove this new entry.
		escolhendo.put(p,alvo);
	}
	
}
