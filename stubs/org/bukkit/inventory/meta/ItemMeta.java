// Stand-in for the Bukkit 1.8 server: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.*;

/**
 * Only name and lore are held; Bukkit's meta also carries the enchantments.
 */
public class ItemMeta implements Cloneable {
	private String name;
	private List<String> lore;

	public String getDisplayName() { return name; }
	public void setDisplayName(String name) { this.name = name; }
	public boolean hasDisplayName() { return name != null && !name.isEmpty(); }
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
	public boolean hasLore() { return lore != null && !lore.isEmpty(); }

	public ItemMeta clone() {
		try {
			ItemMeta m = (ItemMeta) super.clone();
			m.setLore(lore);
			return m;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	// An empty name or lore counts as none.
	private List<Object> key() { return Arrays.asList(hasDisplayName() ? name : null, hasLore() ? lore : null); }
	public boolean equals(Object o) { return o instanceof ItemMeta && key().equals(((ItemMeta) o).key()); }
	public int hashCode() { return key().hashCode(); }
}
