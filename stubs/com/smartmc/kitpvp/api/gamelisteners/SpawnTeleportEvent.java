// Stand-in for the server's KitPvP plugin API: a player sent to spawn by /spawn.
package com.smartmc.kitpvp.api.gamelisteners;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SpawnTeleportEvent extends Event {

	private final Player player;

	public SpawnTeleportEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
