package net.ralverex.modos1v1.objetos;

import java.util.ArrayList;
import java.util.List;

import net.ralverex.modos1v1.manager.Modo1v1;

import org.bukkit.entity.Player;

/**
 * One battle. players1 and players2 are the two sides; team1 and team2 hold those of each side
 * still alive. Both players of a battle map to the same object, so equality stays identity.
 */
public class ModoPvP {

	/**
	 * Every list starts empty, so it is non-null unless a setter is given null.
	 */
	private List<Player> players1 = new ArrayList<>();
	private List<Player> players2 = new ArrayList<>();
	/**
	 * These lists are separate from players1 and players2, so taking a dead player off a team
	 * leaves the side unchanged.
	 */
	private List<Player> team1 = new ArrayList<>();
	private List<Player> team2 = new ArrayList<>();
	private Modo1v1 modo;
	private boolean solo;
	private ModoArena arena;

	public List<Player> getPlayers1() {
		return players1;
	}

	/**
	 * This replaces the list object only; team1 and team2 keep their own lists.
	 */
	public void setPlayers1(List<Player> players1) {
		this.players1 = players1;
	}

	public List<Player> getPlayers2() {
		return players2;
	}

	public void setPlayers2(List<Player> players2) {
		this.players2 = players2;
	}

	public List<Player> getTeam1() {
		return team1;
	}

	public List<Player> getTeam2() {
		return team2;
	}

	public Modo1v1 getModo() {
		return modo;
	}

	public void setModo(Modo1v1 modo) {
		this.modo = modo;
	}

	public boolean isSolo() {
		return solo;
	}

	public void setSolo(boolean solo) {
		this.solo = solo;
	}

	public ModoArena getArena() {
		return arena;
	}

	public void setArena(ModoArena arena) {
		this.arena = arena;
	}

}
