/*
 * Builds sidebar scoreboards for players in the 1v1 and 2v2 modes and refreshes their stat lines
 * on a repeating task. set1v1Scoreboard and set2v2Scoreboard each build a fresh board for one
 * player, apply it and store it in the shared static map. run then walks the plugin's 1v1 and 2v2
 * player lists, looks up each stored board and rewrites its lines in place. A player with no
 * stored board is skipped, so a set method must run for a player before run can update them. ligar
 * starts the single static instance as a timer and registers it for events.
 */
package net.ralverex.modos1v1.score;

import java.util.HashMap;
import java.util.Map;

import net.ralverex.api.setup.Mine;
import net.ralverex.api.setup.Mine.DisplayBoard;
import net.ralverex.modos1v1.Plugin1v1;
import net.ralverex.modos1v1.objetos.ModoPvP;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ScoreboardAtualizador extends BukkitRunnable implements Listener{

	public static Map<Player, DisplayBoard> getScoreboards() {
		return scoreboards;
	}

	public static void setScoreboards(Map<Player, DisplayBoard> scoreboards) {
		ScoreboardAtualizador.scoreboards = scoreboards;
	}

	/**
	 * The same instance serves both as the timer task and as the event listener.
	 */
	private static ScoreboardAtualizador atualizador = new ScoreboardAtualizador();
	/**
	 * Holds one board per player; calling a set method again for the same player replaces the
	 * earlier board.
	 */
	private static Map<Player, DisplayBoard> scoreboards = new HashMap<Player, DisplayBoard>();

	public static void set1v1Scoreboard(Player player) {
		DisplayBoard score = new DisplayBoard();
		score.setDisplay("§6§l1v1");
		score.clear();
		score.empty(15);
	
		score.setLine(" ", "§eVitórias: ", "§f" + Plugin1v1.getVitorias1v1(player), 14);
		score.setLine(" ", "§eDerrotas: ", "§f" + Plugin1v1.getDerrotas1v1(player), 12);
		score.setLine(" ", "§eKillStreak: ", "§f" + Plugin1v1.getKillStreak1v1(player), 11);
		score.empty(10);
		// Games is derived as wins plus losses, so 5 wins and 3 losses show 8.
		score.setLine(" ", "§eJogos: ",
				"§f" + (Plugin1v1.getVitorias1v1(player) + Plugin1v1.getDerrotas1v1(player)), 7);
		score.empty(6);
		score.setLine(" ", "§eJogando contra: ", "", 5);
		// Placeholder opponent at slot 4; run overwrites this slot with the current opponent's
		// name when the player is in a battle.
		score.setLine(" ", "§f", "Ninguem", 4);
		score.empty(3);
		score.setLine(" ", "§7", " ", 1);

		score.apply(player);
		scoreboards.put(player, score);
	}
	public static void set2v2Scoreboard(Player player) {
		DisplayBoard score = new DisplayBoard();
		score.setDisplay("§6§l2v2");
		score.clear();
		score.empty(15);
	
		score.setLine(" ", "§eAbates: ", "§f" + Plugin1v1.getKills2v2(player), 14);
		score.setLine(" ", "§eMortes: ", "§f" + Plugin1v1.getMortes2v2(player), 12);
		score.empty(11);
		score.setLine(" ", "§eKillStreak: ", "§f" + Plugin1v1.getKillStreak2v2(player), 10);
		score.setLine(" ", "§eVitórias: ", "§f" + Plugin1v1.getVitorias2v2(player), 9);
		score.setLine(" ", "§eDerrotas: ", "§f" + Plugin1v1.getDerrotas2v2(player), 8);
		score.empty(7);
		score.setLine(" ", "§7", " ", 1);
		

		score.apply(player);
		scoreboards.put(player, score);
	}
	@EventHandler
	public void event(PlayerJoinEvent e) {
	}

	@Override
	public void run() {

		for (Player player : Plugin1v1.getJogando1v1()) {
			DisplayBoard score = scoreboards.get(player);
			if (score != null) {
				score.setLine(" ", "§eVitórias: ", "§f" + Plugin1v1.getVitorias1v1(player), 14);
				score.setLine(" ", "§eDerrotas: ", "§f" + Plugin1v1.getDerrotas1v1(player), 12);
				score.setLine(" ", "§eKillStreak: ", "§f" + Plugin1v1.getKillStreak1v1(player), 11);
				// The opponent is the first player of the other side: on side one it is side two's
				// first player, otherwise side one's first player. An empty opposing side leaves
				// alvo null, which shows Ninguem.
				if (Plugin1v1.getInstance().getBatalhas().containsKey(player)) {
					ModoPvP batalha = Plugin1v1.getInstance().getBatalhas().get(player);
					Player alvo = null;
					if (batalha.getPlayers1().contains(player)) {
						if (batalha.getPlayers2().size() >= 1) {
							alvo = batalha.getPlayers2().get(0);
						}
					} else {
						if (batalha.getPlayers1().size() >= 1) {
							alvo = batalha.getPlayers1().get(0);
						}
					}

					if (alvo == null) {
						score.setLine(" ", "§f", "Ninguem", 4);
					} else {
						score.setLine(" ", "§f", alvo.getName(), 4);
					}
				} else {
					score.setLine(" ", "§f", "Ninguem", 4);
				}
				score.setLine(" ", "§eJogos: ",
						"§f" + (Plugin1v1.getVitorias1v1(player) + Plugin1v1.getDerrotas1v1(player)), 7);

			}
		}

		// The 2v2 refresh rewrites only the five stat lines, since that board has no opponent or
		// games line.
		for (Player player : Plugin1v1.getJogando2v2()) {
			DisplayBoard score = scoreboards.get(player);
			if (score != null) {
				score.setLine(" ", "§eAbates: ", "§f" + Plugin1v1.getKills2v2(player), 14);
				score.setLine(" ", "§eMortes: ", "§f" + Plugin1v1.getMortes2v2(player), 12);
				score.setLine(" ", "§eKillStreak: ", "§f" + Plugin1v1.getKillStreak2v2(player), 10);
				score.setLine(" ", "§eVitórias: ", "§f" + Plugin1v1.getVitorias2v2(player), 9);
				score.setLine(" ", "§eDerrotas: ", "§f" + Plugin1v1.getDerrotas2v2(player), 8);
			}
		}

	}

	public static void ligar(JavaPlugin plugin) {
		// Runs first after 20 ticks, then every 20 ticks, on the main thread that builds the boards.
		atualizador.runTaskTimer(plugin, 20, 20);
		Mine.registerEvents(atualizador, plugin);
		
	}

}
