// Stand-in for the Bukkit 1.8 server: a firework's effects and power.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.FireworkEffect;

/**
 * Equality and isSimilar ignore effects and power here, unlike Bukkit's.
 */
public class FireworkMeta extends ItemMeta {
	private List<FireworkEffect> effects = new ArrayList<>();
	private int power;

	public void addEffect(FireworkEffect e) { effects.add(e); }
	public List<FireworkEffect> getEffects() { return new ArrayList<>(effects); }
	public void setPower(int power) { this.power = power; }
	public int getPower() { return power; }

	public FireworkMeta clone() {
		FireworkMeta m = (FireworkMeta) super.clone();
		m.effects = new ArrayList<>(effects);
		return m;
	}
}
