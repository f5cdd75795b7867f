// Stand-in for the server's KitPvP plugin API: a kill about to count for KitPvP.
package com.smartmc.kitpvp.api.gamelisteners;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class KitPlayerKillEvent extends Event implements Cancellable {

	private final Player player;
	private boolean cancelled;

	public KitPlayerKillEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
