// Stand-in for the Bukkit 1.8 server: potion types with their 1.8 potion ids.
package org.bukkit.potion;

public enum PotionType {
	SPEED(2), INSTANT_HEAL(5);

	final int id;

	PotionType(int id) { this.id = id; }
}
