// Stand-in for the Bukkit 1.8 server: fired when an entity hits another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.*;

public class EntityDamageByEntityEvent extends Event implements Cancellable {
	private final Entity damager, entity;
	private final double damage;
	private boolean cancelled;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage) {
		this.damager = damager;
		this.entity = entity;
		this.damage = damage;
	}

	public Entity getDamager() { return damager; }
	public Entity getEntity() { return entity; }
	/**
	 * Unlike Bukkit, there is no setDamage: the amount stays fixed.
	 */
	public double getDamage() { return damage; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
