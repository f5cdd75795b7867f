package net.ralverex.modos1v1.manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralverex.api.setup.Mine;
import net.ralverex.modos1v1.Plugin1v1;
import net.ralverex.modos1v1.objetos.ModoArena;
import net.ralverex.modos1v1.objetos.ModoPvP;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Modo2v2Normal extends Modo1v1 implements Listener {

	
	public static enum Modo2v2Estagio {
		INICIAL,ESPERANDO,PROCURANDO
	}
	
	
	// Mapa com os jogadores que enviaram convites
	// no modo Normal 2v2 <Quem enviou , Quem foi convidado>
	public static Map<Player, Player> convites = new HashMap<>();
	// Mapa com os Times pre formados do modo Normal 2v2 <Player para apenas procurar, Lista de membros do time>
	public static Map<Player, List<Player>> times = new HashMap<>();
	// Lista com os jogadores que querem batalhar
	public static List<Player> players = new ArrayList<>();

	
	// Item para convidar o jogador para o time
	private ItemStack item;
	// Item para desfazer o time, pra ele poder convidar outro parceiro!
	private ItemStack teamQuit;
	private ItemStack findFight;
	private ItemStack leaveFight;

	public Modo2v2Normal(JavaPlugin plugin) {

		Mine.event(this, plugin);
		setHelmet(new ItemStack(Material.IRON_HELMET));
		setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		setBoots(new ItemStack(Material.IRON_BOOTS));
		setFullSoup(true);

		ItemStack espada = Mine.newItem(Material.DIAMOND_SWORD, "§b1v1");
		espada.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
		setItem(Mine.newItem(Material.BLAZE_ROD,"§e2v2 Normal"));
		getItems().add(espada);
		setLeaveFight(Mine.newItem(Material.REDSTONE_TORCH_ON,"§aProcurando partida..."));
		setFindFight(Mine.newItem(Material.TORCH, "§aClique para procurar 2v2"));
		setTeamQuit(Mine.newItem(Material.REDSTONE, "§aClique para sair do Time!"));
	}

	public static Map<Player, Player> getConvites() {
		return convites;
	}

	public static void setConvites(Map<Player, Player> convites) {
		Modo2v2Normal.convites = convites;
	}

	public static List<Player> getPlayers() {
		return players;
	}

	public static void setPlayers(List<Player> players) {
		Modo2v2Normal.players = players;
	}

	// Pra convidar jogador
	@EventHandler
	public void event(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if (e.getRightClicked() instanceof Player) {
			Player alvo = (Player) e.getRightClicked();


			// Verifica para nulo o ItemsInHand do Player.
			if (p.getItemInHand() == null) {
				return;
			}
			if (p.getItemInHand().isSimilar(getItem())) {

			// Se o Alvo ja tiver convidado o Player q tiver batendo...
			if (convites.containsKey(alvo)) {
				// When the target had already invited this player, the click accepts the invite
				// instead of sending a new one.
				if (convites.get(alvo).equals(p)) {
					aceitar(p, alvo);
				} else {
					convidar(p, alvo);
				}
				// Verificando se o p ja convidou o alvo
			} else if(convites.containsKey(p)) {
				if (convites.get(p).equals(alvo)) {
					p.sendMessage("§cVocê já convidou esta jogador!");
				} else {
					convidar(p, alvo);
				}
				// Se o Alvo ja tiver um time....
			} else if (times.containsKey(alvo)) {
					p.sendMessage("§cEste jogador já possui um time!");
				} else {
					convidar(p, alvo);
				}
			}
		}
	}

	// Cancela o uso dos itens do modo e trata os cliques para desfazer o time, procurar ou sair da procura
	@EventHandler
	public void event(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (e.getItem() == null) {
			return;
		}
		if (e.getItem().isSimilar(getItem())) {
			e.setCancelled(true);
		}
		// The team items are compared with equals, so a stack that has changed in any way stops
		// matching.
		if(e.getItem().equals(getTeamQuit())) {
			e.setCancelled(true);
			if(times.containsKey(p)) {
				desfazerTime(p);
			}
		} else if(e.getItem().equals(getFindFight())) {
			e.setCancelled(true);
			if(times.containsKey(p)) {
				batalhar(p);
			}
		} else if(e.getItem().equals(getLeaveFight())) {
			e.setCancelled(true);
			if(players.contains(p)) {
				sairDaBatalha(p);
			}
		}

	}

	// Metodo pra desfazer o time
	public void desfazerTime(Player p) {
		List<Player> time = times.get(p);
		// Comparing the two-player team against the waiting list: if this team is the one queued,
		// the queue is reset so no one is matched against a dissolved team.
		if(time.equals(players)) {
			players = new ArrayList<>();
		}
		for (Player player : time) {
			if(!Plugin1v1.getInstance().getBatalhas().containsKey(player)) {
				jogar(player, Modo2v2Estagio.INICIAL);
			}
			player.sendMessage("§aSeu time foi desfeito!");
			// Both members' entries are removed, so leaving affects the partner too; a player
			// already in a battle keeps their battle inventory.
			times.remove(player);
		}
	}

	// Metodo pra sair do modo espera
	public void sairDaBatalha(Player p) {
		// Every queued player is sent back to the waiting stage, not just p, because the queue
		// holds only one team at a time.
		for (Player player : players) {
			player.sendMessage("§aVoce saiu do modo espera do 2v2!");
			Mine.clearInventory(player);
			// Delay of 20 ticks (1 second) before restoring the waiting hotbar, after the
			// inventory is cleared.
			Plugin1v1.getInstance().getTime().delay(20, () -> {
				jogar(player, Modo2v2Estagio.ESPERANDO);
			});
		}
		players = new ArrayList<>();
	}

	// Pra iniciar uma batalha 2v2
	public void batalhar(Player p) {
		List<Player> timeAJogar = times.get(p);
		// With an empty queue, this team becomes the waiting team; otherwise it is matched at once
		// against the queued team.
		if(players == null || players.isEmpty()) {
			// The queue list is the same list stored in times, so identity with a team is what
			// desfazerTime compares against.
			players = timeAJogar;
			for (Player player : timeAJogar) {
				Mine.clearInventory(player);
				Plugin1v1.getInstance().getTime().delay(20, () -> {
					// Checks p, not player, so both members skip the searching hotbar once p's
					// team has been put into a battle during the delay.
					if(!Plugin1v1.getInstance().getBatalhas().containsKey(p)) {
						jogar(player, Modo2v2Estagio.PROCURANDO);
					}
				});
				player.sendMessage("§aVoce entrou no modo espera do 2v2!");
			}
		} else {

			List<Player> timeEmEspera = players;

			// Any registered arena is chosen; an empty arena list is not handled here.
			ModoArena arena = Mine.getRandom(getArenas());

			ModoPvP batalha = new ModoPvP();
			// Copies, because a team list is fixed-size and a player leaving is removed from the sides.
			batalha.setPlayers1(new ArrayList<>(timeAJogar));
			batalha.setPlayers2(new ArrayList<>(timeEmEspera));
			batalha.setModo(this);
			batalha.setSolo(false);
			batalha.setArena(arena);
			// Team 1 spawns at pos1 and team 2 at pos2, and the two teams get the same treatment.
			for (Player player : batalha.getPlayers1()) {
				batalha.getTeam1().add(player);
				player.sendMessage("§aQue vença o melhor Time!");
				// 20 ticks of damage immunity after the teleport.
				player.setNoDamageTicks(20);
				give(player);
				player.teleport(arena.getPos1());
				Plugin1v1.getInstance().getBatalhas().put(player, batalha);
				// Hides everyone outside the four fighters, so the players only see each other
				// during the match.
				for (Player alvo:Mine.getPlayers()) {
					if(timeAJogar.contains(alvo)||timeEmEspera.contains(alvo)) {
						continue;
					}
					player.hidePlayer(alvo);
				}
			}
			for (Player player : batalha.getPlayers2()) {
				batalha.getTeam2().add(player);
				player.sendMessage("§aQue vença o melhor Time!");
				player.setNoDamageTicks(20);
				give(player);
				player.teleport(arena.getPos2());
				Plugin1v1.getInstance().getBatalhas().put(player, batalha);
				for (Player alvo:Mine.getPlayers()) {
					if(timeAJogar.contains(alvo)||timeEmEspera.contains(alvo)) {
						continue;
					}
					player.hidePlayer(alvo);
				}
			}
			// The queue is cleared after the match starts, so the next team to search starts a new
			// wait.
			players = new ArrayList<>();
		}
	}

	// Para quando o Player quit, ele encerrar ou remover o time dele
	@EventHandler(priority = EventPriority.HIGHEST)
	public void quit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(times.containsKey(p)) {
			desfazerTime(p);
		}
	}

	// Convidar jogador
	public void convidar(Player p, Player alvo) {
		p.sendMessage("§aVoce convidou o jogador " + alvo.getName() + " para entrar no seu time!");
		alvo.sendMessage("§aVoce foi convidado pelo jogador " + p.getName() + " para entrar no seu time!");
		convites.put(p, alvo);
		// 600 ticks (30 seconds); the invite expires only if it still points to the same target, so
		// a newer invite to someone else is kept.
		Plugin1v1.getInstance().getTime().delay(600, () -> {
			if (convites.containsKey(p) && convites.get(p).equals(alvo)) {
				convites.remove(p);
				p.sendMessage("§aO jogador " + alvo.getName() + " não respondeu seu desafio!");
			}
		});
	}

	// Aceitar convite
	public void aceitar(Player p, Player alvo) {
		convites.remove(p);
		convites.remove(alvo);
		// Arrays.asList gives a fixed-size list shared by both members, so the two entries in
		// times hold the same object.
		List<Player> time = Arrays.asList(p, alvo);
		times.put(p, time);
		times.put(alvo, time);
		for (Player player : time) {
			jogar(player, Modo2v2Estagio.ESPERANDO);
		}
		p.sendMessage("§aVoce entrou no time do " + alvo.getName());
		alvo.sendMessage("§aO jogador " + p.getName() + " aceitou seu convite pro seu time!");
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	public ItemStack getTeamQuit() {
		return teamQuit;
	}

	public void setTeamQuit(ItemStack teamQuit) {
		this.teamQuit = teamQuit;
	}

	public ItemStack getFindFight() {
		return findFight;
	}

	public void setFindFight(ItemStack findFight) {
		this.findFight = findFight;
	}

	public ItemStack getLeaveFight() {
		return leaveFight;
	}

	public void setLeaveFight(ItemStack leaveFight) {
		this.leaveFight = leaveFight;
	}

	@Override
	public void jogar(Player p) {
		if (times.containsKey(p)) {
			jogar(p, Modo2v2Estagio.ESPERANDO);
		} else {
			jogar(p, Modo2v2Estagio.INICIAL);
		}
	}
	public void jogar(Player p, Modo2v2Estagio estagio) {
		Mine.clearInventory(p);
		if(estagio == Modo2v2Estagio.INICIAL) {
			// Slot 5 holds the random 2v2 entry item and slot 3 the invite item.
			p.getInventory().setItem(5, Plugin1v1.getModo2v2Aleatorio().getItemJoin());
			p.getInventory().setItem(3, getItem());
		} else if(estagio == Modo2v2Estagio.ESPERANDO) {
			// Delayed by one tick so the items are set after the inventory has been cleared.
			Plugin1v1.getInstance().getTime().delay(1,()->{
				p.getInventory().setItem(5, getTeamQuit());
				p.getInventory().setItem(3 , getFindFight());
			});
		} else if(estagio == Modo2v2Estagio.PROCURANDO) {
			// Slot 5 is emptied and the leave item goes in slot 4; slot 3 keeps the find item.
			p.getInventory().setItem(5, null);
			p.getInventory().setItem(4 , getLeaveFight());
		}
	}
}
