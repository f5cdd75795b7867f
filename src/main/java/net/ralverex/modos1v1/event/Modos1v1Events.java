/*
 * Runs the battle lifecycle for the 1v1, 1v1 HG and 2v2 modes through Bukkit events. Damage
 * between players counts only inside the same battle, and only between opposing teams. Commands
 * are restricted for players in a mode. Death and quit both lead into checkWin, which removes the
 * player from their live team and decides the outcome. It then updates the win, loss and streak
 * maps, queues players for database updates, restores visibility and sends players back to the
 * mode spawn after a delay. A 2v2 player who dies while their partner lives becomes a spectator in
 * the static spectando map, which the respawn and damage handlers read.
 */
package net.ralverex.modos1v1.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralverex.api.setup.Mine;
import net.ralverex.modos1v1.Plugin1v1;
import net.ralverex.modos1v1.manager.Modo1v1HGTrap;
import net.ralverex.modos1v1.menus.MenuModos1v1;
import net.ralverex.modos1v1.objetos.ModoPvP;

import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Modos1v1Events extends Mine.EventsManager {
	
    public static String worldDefault = "world_nether";

	

    @EventHandler
    public void removerHolograma(EntityDamageByEntityEvent e){
        if (e.getDamager() instanceof Player){
            Player p = (Player) e.getDamager();
            if (e.getEntity() instanceof ArmorStand ){
                ArmorStand armorStand = (ArmorStand) e.getEntity();
                if (p.getGameMode() == GameMode.CREATIVE) {
                    if (p.getItemInHand() != null && p.getItemInHand().getType() == Material.ARROW) {
                        armorStand.remove();
                    }
                }
            }
        }
    }
	@EventHandler
	public void event(EntityDamageByEntityEvent e) {

		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();

			if (e.getDamager() instanceof Player) {
				Player player = (Player) e.getDamager();
				// Damage is only decided when both players are in battles; otherwise other
				// plugins' choice stands. In the same battle the event is explicitly un-cancelled,
				// overriding earlier handlers, then cancelled again for teammates. Because &&
				// binds tighter than ||, this means both in team1, or both in team2.
				if (Plugin1v1.getInstance().getBatalhas().containsKey(p)
						&& Plugin1v1.getInstance().getBatalhas().containsKey(player)) {

					if (Plugin1v1.getInstance().getBatalhas().get(p)
							.equals(Plugin1v1.getInstance().getBatalhas().get(player))) {
						e.setCancelled(false);
						ModoPvP batalha = Plugin1v1.getInstance().getBatalhas().get(p);
						if (batalha.getTeam1().contains(p) && batalha.getTeam1().contains(player)
								|| batalha.getTeam2().contains(p) && batalha.getTeam2().contains(player)) {
							e.setCancelled(true);
						}
					} else {

						e.setCancelled(true);
					}

				}
			// This check runs after the battle rules, so a spectating damager never deals damage
			// to a player.
			if (spectando.containsKey(player)){
				e.setCancelled(true);
			}
			}

		}
	}



	@EventHandler
	public void event(PlayerJoinEvent e) {

	    Player p = e.getPlayer();
		// The newcomer is hidden from every player currently in a battle, matching how fighters
		// are isolated.
		for (Player player : Mine.getPlayers()){
			if (player.equals(p))continue;
			if (Plugin1v1.getInstance().getBatalhas().containsKey(player)){
				player.hidePlayer(p);
			}
		}
		// A row with zero counters is created only the first time a UUID is seen. modo1v1 gets two
		// counters and modo2v2 gets four.
		if (!Plugin1v1.getInstance().getDb().contains("modo1v1", "uuid = ?", e.getPlayer().getUniqueId())) {
			Plugin1v1.getInstance().getDb().insert("modo1v1", e.getPlayer().getUniqueId(), p.getName(), 0, 0);
		}

		if (!Plugin1v1.getInstance().getDb().contains("modo2v2", "uuid = ?", e.getPlayer().getUniqueId())) {
			Plugin1v1.getInstance().getDb().insert("modo2v2", e.getPlayer().getUniqueId(), p.getName(), 0, 0, 0, 0);
		}


	}


    /**
     * Maps each dead 2v2 player who is watching to the battle they watch. checkWin adds them, and
     * they are removed when that battle ends.
     */
    public static Map<Player, ModoPvP> spectando = new HashMap<>();
	@EventHandler
	public void event(PlayerMoveEvent e) {
	}
	
	@EventHandler
	public void event(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// Players in a mode without the modos1v1.staff permission have their commands cancelled.
		// Messages starting with /spawn or /reporte are re-allowed for everyone by prefix match.
		// For staff this also overrides cancellation by earlier handlers.
		if (Plugin1v1.getJogando1v1().contains(p) || Plugin1v1.getJogando2v2().contains(p) || Plugin1v1.getJogando1v1Hg().contains(p)) {
			if (!p.hasPermission("modos1v1.staff")) {

				e.setCancelled(true);
			}
			if (e.getMessage().startsWith("/spawn") || e.getMessage().startsWith("/reporte")) {
				e.setCancelled(false);
			}
		}
        // Any message an op sends starting with /teste is cancelled and opens the modes menu
        // instead.
        if (p.isOp()){
            if (e.getMessage().startsWith("/teste")){
            e.setCancelled(true);
            MenuModos1v1.abrirMenuModos1v1(p);
            }
        }

		}

	/**
	 * LOWEST priority runs this before other death listeners, so the battle is settled first.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void event(PlayerDeathEvent e) {
		Player p = e.getEntity();


		if (Plugin1v1.getInstance().getBatalhas().containsKey(p)) {

			ModoPvP battle = Plugin1v1.getInstance().getBatalhas().get(p);
			Mine.newFirework(p.getLocation(), 0, Color.ORANGE, Color.YELLOW, false, false);
			// getKiller is null when the death was not caused by a player. Only the 2v2 path uses
			// it, and only when it is non-null.
			checkWin(battle, p, p.getKiller());


		}

	}

	/**
	 * HIGHEST priority lets these respawn locations override lower-priority listeners. A 2v2
	 * spectator first gets the mode spawn and jogar, then the arena's pos1 replaces that location.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void event(PlayerRespawnEvent e) {

		Player p = e.getPlayer();
        if (Plugin1v1.getJogando1v1().contains(p)){
            e.setRespawnLocation(Plugin1v1.getModo1v1Normal().getSpawn());
            Plugin1v1.getModo1v1Normal().jogar(p);
        }else  if (Plugin1v1.getJogando1v1Hg().contains(p)){
            e.setRespawnLocation(Plugin1v1.getModo1v1Hg().getSpawn());
            Plugin1v1.getModo1v1Hg().jogar(p);
        }else if (Plugin1v1.getJogando2v2().contains(p)){
            e.setRespawnLocation(Plugin1v1.getModo2v2Normal().getSpawn());
            Plugin1v1.getModo2v2Normal().jogar(p);
        }
        if (spectando.containsKey(p)){
            e.setRespawnLocation(spectando.get(p).getArena().getPos1());
		// The inventory is cleared now and again 20 ticks later, which is one second at the normal
		// tick rate.
		Plugin1v1.getInstance().getTime().delay(20,()->{
            Mine.clearInventory(p);
        });
		p.setAllowFlight(true);
		Mine.clearInventory(p);
		p.sendMessage("§aVocê renasceu e agora esta assistindo a batalha!");

        }


	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void event(PlayerQuitEvent e) {

		Player p = e.getPlayer();

		if (Plugin1v1.getInstance().getBatalhas().containsKey(p)) {

			ModoPvP battle = Plugin1v1.getInstance().getBatalhas().get(p);

			// Leaving counts as a death in the battle. Any killer passed on comes from the
			// player's last recorded killer and may be null.
			checkWin(battle, p, p.getKiller());

		}

	}

	/**
	 * Removes p from the live team lists. players1 and players2 keep the original rosters, so the
	 * rosters name the sides while the empty team decides who won. For a solo battle, p's streak
	 * is reset before the check. If both teams still have members, nothing more happens.
	 */
	public void checkWin(ModoPvP batalha, Player p, Player killer) {
		batalha.getTeam1().remove(p);
		batalha.getTeam2().remove(p);
		if (batalha.isSolo()) {
			if (batalha.getModo() instanceof Modo1v1HGTrap){
				Plugin1v1.getKillStreakHg().put(p.getUniqueId(),0);
			}else
			Plugin1v1.getKillStreak1v1().put(p.getUniqueId(),0);
			Player winner = null;
			Player loser = null;

			// Example: team1 is [A] and team2 is [B]. A dies, team1 becomes empty, so B is the
			// winner and A the loser.
			if (batalha.getTeam1().size() == 0) {
				winner = batalha.getPlayers2().get(0);
				loser = batalha.getPlayers1().get(0);
			} else if (batalha.getTeam2().size() == 0) {
				winner = batalha.getPlayers1().get(0);
				loser = batalha.getPlayers2().get(0);
			} else {
				return;
			}
			loser.sendMessage("§cVoce perdeu a 1v1 contra " + winner.getName());
			winner.sendMessage("§aVoce ganhou a 1v1 contra " + loser.getName());

            // The copy is needed because winner is reassigned above and so cannot be captured by
            // the lambda.
            Player vencedor = winner;
			Mine.clearArmours(vencedor);
            Mine.removeEffects(winner);

			// After 40 ticks, or two seconds, the winner is teleported to the mode spawn and jogar
			// is called for them.
			Plugin1v1.getInstance().getTime().delay(40, () -> {
                vencedor.teleport(batalha.getModo().getSpawn());
				batalha.getModo().jogar(vencedor);

            });
            // An HG battle's streaks are kept in the HG map, a 1v1 battle's in the 1v1 map.
            if (batalha.getModo() instanceof Modo1v1HGTrap) {
                // Example: a winner on a streak of 3 goes to 4, and the loser's streak goes to 0.
                Plugin1v1.getKillStreakHg().put(winner.getUniqueId(), Plugin1v1.getKillStreakHg(winner) + 1);
                Plugin1v1.getKillStreakHg().put(loser.getUniqueId(), 0);
            } else {
                Plugin1v1.getKillStreak1v1().put(winner.getUniqueId(), Plugin1v1.getKillStreak1v1(winner) + 1);
                Plugin1v1.getKillStreak1v1().put(loser.getUniqueId(), 0);
            }



            // Both solo kinds count their wins and losses in the 1v1 maps. HG results are also
            // added to the HG maps below.
            Plugin1v1.getVitorias1v1().put(winner.getUniqueId(), Plugin1v1.getVitorias1v1(winner) + 1);
			Plugin1v1.getDerrotas1v1().put(loser.getUniqueId(), Plugin1v1.getDerrotas1v1(p) + 1);

			// bancoAtualizacoes holds UUID and name for pending database writes. A player already
			// queued is left as is.
			if (!Plugin1v1.getBancoAtualizacoes().containsKey(loser.getUniqueId())) {
				Plugin1v1.getBancoAtualizacoes().put(loser.getUniqueId(), loser.getName());
			}
			if (!Plugin1v1.getBancoAtualizacoes().containsKey(winner.getUniqueId())) {
				Plugin1v1.getBancoAtualizacoes().put(winner.getUniqueId(), winner.getName());
			}
			// Winner and loser see everyone again. Others see them only if those others are not in
			// a battle themselves.
			for (Player player : Mine.getPlayers()){
				if (player.equals(loser)||player.equals(winner))continue;
				loser.showPlayer(player);
				winner.showPlayer(player);
				if (!Plugin1v1.getInstance().getBatalhas().containsKey(player)){
					player.showPlayer(winner);
					player.showPlayer(loser);
				}
			}


			// Every stored arena location is set to air, clearing placed blocks before the arena
			// is reused.
			if (batalha.getArena().getLocations() != null) {
				for (Location local : batalha.getArena().getLocations()) {
					local.getBlock().setType(Material.AIR);
				}
			}
			// HG wins and losses are counted by membership in the HG list, not by the battle's
			// mode.
			if (Plugin1v1.getJogando1v1Hg().contains(winner)){
				Plugin1v1.getVitoriasHg().put(winner.getUniqueId(),Plugin1v1.getVitoriasHg(winner)+1);

			}
			if (Plugin1v1.getJogando1v1Hg().contains(loser)){
				Plugin1v1.getDerrotasHg().put(p.getUniqueId(),Plugin1v1.getDerrotasHg(p)+1);
			}
			Mine.removeEffects(winner);
			winner.setHealth(winner.getMaxHealth());
			winner.sendMessage("§aVocê ganhou 30 de exp");
			// The winner gains 30 exp through the shared KitPvP API. Both players are removed from
			// batalhas last, after every check above that reads it.
			KitPvPSuporte.getKitpvp().setExp(winner.getName(), KitPvPSuporte.getKitpvp().getExp(winner.getName())+30);
			Plugin1v1.getInstance().getBatalhas().remove(winner);
			Plugin1v1.getInstance().getBatalhas().remove(loser);
			return;
		}
//ISSO SE TIVER NO MODO 2 v 2
		if (killer != null) {
			Plugin1v1.getKills2v2().put(killer.getUniqueId(), Plugin1v1.getKills2v2(killer) +1);

		}
		Plugin1v1.getMortes2v2().put(p.getUniqueId(), Plugin1v1.getMortes2v2(p) + 1);


		List<Player> winners = null;
		List<Player> losers = null;
		if (batalha.getTeam1().size() == 0) {
			winners = batalha.getPlayers2();
			losers = batalha.getPlayers1();
		} else if (batalha.getTeam2().size() == 0) {
			winners = batalha.getPlayers1();
			losers = batalha.getPlayers2();
		} else {
			// When neither team is empty, p becomes a spectator. p keeps flight and an empty
			// inventory, and remaining fighters hide p. p's batalhas entry stays.
			p.setAllowFlight(true);
			Mine.clearInventory(p);
			p.sendMessage("§aVoce entrou no modo espectador");
			spectando.put(p, batalha);
			// Both teams still have members here, so get(0) returns the surviving partner on p's
			// side, found through the original roster.
			if (batalha.getPlayers1().contains(p)) {
				batalha.getTeam1().get(0).sendMessage("§aSeu parceiro morreu!");
			} else {
				batalha.getTeam2().get(0).sendMessage("§aSeu parceiro morreu!");
			}
			for (Player player : batalha.getTeam1()){
				player.hidePlayer(p);
			}
			for (Player player : batalha.getTeam2()){
				player.hidePlayer(p);
			}

			return;
		}

		// Both loops walk the full rosters, spectators included. Each player leaves batalhas and
		// spectando and calls jogar. Winners are healed, gain 100 exp, and are teleported after 40
		// ticks; losers are teleported after 10.
		for (Player winner : winners) {
			winner.setAllowFlight(false);
			winner.sendMessage("§2Vocês venceram!");
			winner.sendMessage("§aVocê ganhou 100 de exp");
			Plugin1v1.getInstance().getBatalhas().remove(winner);
			Mine.removeEffects(winner);
			winner.setHealth(winner.getMaxHealth());
			batalha.getModo().jogar(winner);
			Plugin1v1.getInstance().getTime().delay(40, () -> {
				winner.teleport(batalha.getModo().getSpawn());
				Mine.clearArmours(winner);
			});
			spectando.remove(winner);
			Plugin1v1.getVitorias2v2().put(winner.getUniqueId(), Plugin1v1.getVitorias2v2(winner) + 1);
			// A 2v2 winner's streak grows by one, and a loser's is reset to 0 below.
			Plugin1v1.getKillStreak2v2().put(winner.getUniqueId(),Plugin1v1.getKillStreak2v2(winner)+ 1);
			KitPvPSuporte.getKitpvp().setExp(winner.getName(), KitPvPSuporte.getKitpvp().getExp(winner.getName())+100);

			if (!Plugin1v1.getBancoAtualizacoes().containsKey(winner.getUniqueId())) {
				Plugin1v1.getBancoAtualizacoes().put(winner.getUniqueId(), winner.getName());
			}
            // These visibility rules match the solo path: each player sees all others, and is seen
            // only by those not in a battle.
            for (Player player : Mine.getPlayers()){
                if (winner.equals(player))continue;
                if (!Plugin1v1.getInstance().getBatalhas().containsKey(player)){
                    player.showPlayer(winner);
                }
                winner.showPlayer(player);
            }
		}

		for (Player loser : losers) {
			loser.setAllowFlight(false);
			loser.sendMessage("§cVocês perderam!");
			Plugin1v1.getInstance().getBatalhas().remove(loser);
			batalha.getModo().jogar(loser);
			if (loser.getGameMode() != GameMode.CREATIVE) {
				loser.setAllowFlight(false);
			}
			spectando.remove(loser);
			Plugin1v1.getInstance().getTime().delay(10, () -> {
				loser.teleport(batalha.getModo().getSpawn());
			});
			Plugin1v1.getDerrotas2v2().put(loser.getUniqueId(), Plugin1v1.getDerrotas2v2(loser) + 1);
			Plugin1v1.getKillStreak2v2().put(loser.getUniqueId(),0);
			if (!Plugin1v1.getBancoAtualizacoes().containsKey(loser.getUniqueId())) {
				Plugin1v1.getBancoAtualizacoes().put(loser.getUniqueId(), loser.getName());
			}
            for (Player player : Mine.getPlayers()){
                if (loser.equals(player))continue;
                if (!Plugin1v1.getInstance().getBatalhas().containsKey(player)){
                    player.showPlayer(loser);
                }
                loser.showPlayer(player);
            }
		}

	}




}
