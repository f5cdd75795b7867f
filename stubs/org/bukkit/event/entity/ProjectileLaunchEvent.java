// Stand-in for the Bukkit 1.8 server: fired when a projectile is launched.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.*;

public class ProjectileLaunchEvent extends Event implements Cancellable {
	private final Entity entity;
	private boolean cancelled;

	public ProjectileLaunchEvent(Entity entity) { this.entity = entity; }
	public Entity getEntity() { return entity; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
