// Stand-in for the Bukkit 1.8 server: fired when a dead player respawns.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
	private Location location;

	public PlayerRespawnEvent(Player player, Location location) {
		super(player);
		this.location = location;
	}

	public Location getRespawnLocation() { return location; }

	// As in Bukkit, null is refused.
	public void setRespawnLocation(Location l) {
		if (l == null)
			throw new IllegalArgumentException("Respawn location can not be null");
		location = l;
	}
}
