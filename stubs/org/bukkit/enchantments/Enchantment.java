// Stand-in for the Bukkit 1.8 server: enchantments.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL
}
