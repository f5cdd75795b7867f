// Stand-in for the Bukkit 1.8 server: an item stack.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Enchantments are kept apart from the meta, so setItemMeta keeps them; Bukkit stores them in the
 * meta.
 */
public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	public void setDurability(short durability) { this.durability = durability; }

	/**
	 * With no meta yet, any type gets a plain ItemMeta; Bukkit gives the type's own kind, such as
	 * FireworkMeta for fireworks.
	 */
	private ItemMeta meta() { return meta == null ? new ItemMeta() : meta; }

	// A copy; null only for AIR.
	public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta().clone(); }

	public boolean setItemMeta(ItemMeta m) {
		meta = m == null ? null : m.clone();
		return true;
	}

	public boolean hasItemMeta() { return !meta().equals(new ItemMeta()) || !enchantments.isEmpty(); }
	public void addUnsafeEnchantment(Enchantment e, int level) { enchantments.put(e, level); }
	public boolean containsEnchantment(Enchantment e) { return enchantments.containsKey(e); }
	public int getEnchantmentLevel(Enchantment e) { return enchantments.getOrDefault(e, 0); }

	public int removeEnchantment(Enchantment e) {
		Integer level = enchantments.remove(e);
		return level == null ? 0 : level;
	}

	public Map<Enchantment, Integer> getEnchantments() { return new HashMap<>(enchantments); }

	public ItemStack clone() {
		try {
			ItemStack c = (ItemStack) super.clone();
			c.meta = meta == null ? null : meta.clone();
			c.enchantments = new LinkedHashMap<>(enchantments);
			return c;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	// Everything but the amount.
	public boolean isSimilar(ItemStack s) {
		return s != null && type == s.type && durability == s.durability && meta().equals(s.meta())
				&& enchantments.equals(s.enchantments);
	}

	public boolean equals(Object o) {
		return o instanceof ItemStack && amount == ((ItemStack) o).amount && isSimilar((ItemStack) o);
	}

	public int hashCode() { return type.hashCode() * 31 + durability; }
}
