// Stand-in for the Bukkit 1.8 server: a thrown ender pearl.
package org.bukkit.entity;

public class EnderPearl extends Entity {
	private Entity shooter, passenger;

	public Entity getShooter() { return shooter; }
	public void setShooter(Entity e) { shooter = e; }

	public boolean setPassenger(Entity e) {
		passenger = e;
		return true;
	}
}
