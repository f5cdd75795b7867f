// Stand-in for the Bukkit 1.8 server: a potion effect on a player (this server gives none).
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type) { this.type = type; }
	public PotionEffectType getType() { return type; }
}
