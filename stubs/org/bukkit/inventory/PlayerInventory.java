// Stand-in for the Bukkit 1.8 server: a player's 36 slots (hotbar 0-8) and armour.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	// boots, leggings, chestplate, helmet
	private final ItemStack[] armor = new ItemStack[4];
	private int held;

	public PlayerInventory() { super(36, "Inventory"); }
	public ItemStack getHelmet() { return armor[3]; }
	public ItemStack getChestplate() { return armor[2]; }
	public ItemStack getLeggings() { return armor[1]; }
	public ItemStack getBoots() { return armor[0]; }
	public void setHelmet(ItemStack i) { armor[3] = copy(i); }
	public void setChestplate(ItemStack i) { armor[2] = copy(i); }
	public void setLeggings(ItemStack i) { armor[1] = copy(i); }
	public void setBoots(ItemStack i) { armor[0] = copy(i); }
	public ItemStack[] getArmorContents() { return armor.clone(); }

	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < 4; i++)
			armor[i] = copy(items[i]);
	}

	// An AIR stack when the held slot is empty.
	public ItemStack getItemInHand() {
		ItemStack i = getItem(held);
		return i == null ? new ItemStack(Material.AIR, 0) : i;
	}

	public void setItemInHand(ItemStack i) { setItem(held, i); }
	public int getHeldItemSlot() { return held; }
	/**
	 * No range check here; Bukkit refuses a slot outside the hotbar, 0 to 8.
	 */
	public void setHeldItemSlot(int slot) { held = slot; }
}
