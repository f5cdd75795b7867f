// Stand-in for the Bukkit 1.8 server: a potion, turned into a POTION item with the 1.8 data value.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Potion {
	private final PotionType type;
	private final int level;
	private final boolean splash, extended;

	/**
	 * No checks here; Bukkit refuses an invalid level or extension.
	 */
	public Potion(PotionType type, int level, boolean splash, boolean extended) {
		this.type = type;
		this.level = level;
		this.splash = splash;
		this.extended = extended;
	}

	// Type id, +32 for level 2, +64 extended, +16384 splash or +8192 drinkable.
	public ItemStack toItemStack(int amount) {
		int data = type.id + (level == 2 ? 32 : 0) + (extended ? 64 : 0) + (splash ? 16384 : 8192);
		return new ItemStack(Material.POTION, amount, (short) data);
	}
}
