// Stand-in for the Bukkit 1.8 server: an entity in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;
import org.bukkit.craftbukkit.CraftServer;

public class Entity {
	UUID id = UUID.randomUUID();
	private Location location;

	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }

	/**
	 * Always succeeds here, unlike Bukkit, which refuses for a dead or ridden entity.
	 */
	public boolean teleport(Location l) {
		location = l.clone();
		return true;
	}

	public void remove() {
		CraftServer.entities.remove(this);
	}

	public UUID getUniqueId() { return id; }
}
