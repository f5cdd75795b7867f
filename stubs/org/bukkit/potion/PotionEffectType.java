// Stand-in for the Bukkit 1.8 server: potion effect types.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED
}
