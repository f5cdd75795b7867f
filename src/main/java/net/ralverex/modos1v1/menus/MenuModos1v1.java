/*
 * Builds one shared 27-slot mode menu when the class loads and sends clicks on it to the 1v1 and
 * 2v2 modes or to another server. Players reach it by clicking position (2, 8) of the inventory
 * titled "Warps:". Both inventories are recognised only by title, compared ignoring case. The
 * static initializer fills the fixed entries and starts repeating tasks through
 * Plugin1v1.getInstance(), so the class must only be loaded once that call returns the running
 * plugin.
 */
package net.ralverex.modos1v1.menus;

import com.smartmc.kitpvp.api.KitPvpAPI;

import net.ralverex.api.setup.BukkitAPI;
import net.ralverex.api.setup.Mine;
import net.ralverex.modos1v1.Plugin1v1;
import net.ralverex.modos1v1.score.ScoreboardAtualizador;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class MenuModos1v1 extends Mine.EventsManager {

    /**
     * Every player who opens the menu sees this same Inventory object, so each timed refresh below
     * reaches all viewers at once.
     */
    private static Inventory inv = Mine.newInventory("1v1 Modos", 27);

    static {
        inv.setItem(Mine.getPosition(2, 2), Mine.newItem(Material.BLAZE_ROD, "§aPlayer vs Player", 1, 0,
                new String[]{
                        "§7Tire 1v1 contra seus inimigos ou amigos",
                        "§7Customize seu pvp"
                }));
        inv.setItem(Mine.getPosition(2, 4), Mine.newItem(Material.SKULL_ITEM, "§aModo 2v2", 1, 3, new String[]{
                "§7Escolha um parceiro da sua preferencia",
                "§7e tire pvp com outras duplas"}));
        inv.setItem(Mine.getPosition(2, 8), Mine.newItem(Material.POTION, " §a1v1 Pratice §7( Breve )", 1, 16417, new String[0]));
        // Every 20 ticks the Gladiator entry is rebuilt so its lore shows the current count from
        // KitPvpAPI.getGladiatorOnlinePlayers(). Nothing else fills that position, so it stays
        // empty until this task first runs.
        Plugin1v1.getInstance().getTime().timer(20L, () -> {
            inv.setItem(Mine.getPosition(2, 6), Mine.newItem(Material.IRON_FENCE, "§a§61V1 Gladiator §7( Novo )", 1, 0, new String[]{
                        "§7Tire 1v1 contra seu oponente no modo 1v1 gladiator",
                        "§7Com sopas sets e trap de obsidian",
                        "",
                        "§eJogadores: §f" + KitPvpAPI.getGladiatorOnlinePlayers()
            }));
        });
        // A second task writes the same position with the same content on the same period.
        Plugin1v1.getInstance().getTime().timer(20L, () -> inv.setItem(Mine.getPosition(2, 6), Mine.newItem(Material.IRON_FENCE, "§a§61V1 Gladiator §7( Novo )", 1, 0, new String[]{
                "§7Tire 1v1 contra seu oponente no modo 1v1 gladiator",
                "§7Com sopas sets e trap de obsidian",
                "",
                "§eJogadores: §f" + KitPvpAPI.getGladiatorOnlinePlayers()
        })));
    }

    @EventHandler
    public void event(InventoryClickEvent e) {
        if (e.getWhoClicked() instanceof Player) {
            Player p = (Player) e.getWhoClicked();
            if (e.getInventory().getName().equalsIgnoreCase("Warps:")) {
                if (e.getRawSlot() == Mine.getPosition(2, 8)) {
                    abrirMenuModos1v1(p);
                }
            } else if (e.getInventory().getName().equalsIgnoreCase("1v1 Modos")) {
                // The top inventory is matched even when the click lands in the player's own slots
                // below it, so cancelling blocks moving items anywhere while the menu is open.
                e.setCancelled(true);
                if (e.getRawSlot() == Mine.getPosition(2, 2)) {
                    Plugin1v1.getJogando1v1().add(p);
                    p.sendMessage("§aVocê foi teleportado para 1v1 Normal");
                    // jogar runs before the teleport, so the mode's items are given first. The
                    // level-up sound plays whether or not a spawn is set.
                    Plugin1v1.getModo1v1Normal().jogar(p);
                    p.closeInventory();
                    final Location spawn = Plugin1v1.getModo1v1Normal().getSpawn();
                    if (spawn != null) {
                        p.teleport(spawn);
                        p.playSound(p.getLocation(), Sound.LEVEL_UP, 2.0f, 1.0f);
                    } else {
                        p.sendMessage("§cNão foi setado a 1v1");
                        p.playSound(p.getLocation(), Sound.LEVEL_UP, 2.0f, 1.0f);
                    }
                    Mine.sendTitle(p, "§61vs1", "§7Tire um 1v1 contra players", 20, 20, 20);
                    p.sendMessage("§aPara Sair do 1v1 utilize /spawn");
                    ScoreboardAtualizador.set1v1Scoreboard(p);
                } else if (e.getRawSlot() == Mine.getPosition(2, 6)) {
                    // The player is sent to the server named "Gladiator" through BukkitAPI rather
                    // than joining a mode here.
                    BukkitAPI.connectServer(p, "Gladiator");
                } else if (e.getRawSlot() == Mine.getPosition(2, 4)) {
                    Plugin1v1.getJogando2v2().add(p);
                    p.sendMessage("§aVocê foi teleportado para 2v2 Normal");
                    // Modo2v2Normal.jogar gives the waiting-stage items if the player already has
                    // a team, and the initial items otherwise. Unlike the 1v1 branch, no sound
                    // plays when no spawn is set and no title is shown.
                    Plugin1v1.getModo2v2Normal().jogar(p);
                    p.closeInventory();
                    final Location spawn = Plugin1v1.getModo2v2Normal().getSpawn();
                    if (spawn != null) {
                        p.teleport(spawn);
                        p.playSound(p.getLocation(), Sound.LEVEL_UP, 2.0f, 1.0f);
                    } else {
                        p.sendMessage("§cNão foi setado a 2v2");
                    }
                    ScoreboardAtualizador.set2v2Scoreboard(p);
                    p.sendMessage("§aPara Sair do 2v2 utilize /spawn");
                }
            }
        }
    }

    public static void abrirMenuModos1v1(Player p) {
        p.openInventory(inv);
    }
}
