// Stand-in for the Bukkit 1.8 server: an inventory of numbered slots (empty slots hold null).
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	// What a slot stores: a copy, and nothing for AIR.
	static ItemStack copy(ItemStack i) { return i == null || i.getType() == Material.AIR ? null : i.clone(); }

	public String getName() { return title; }
	public String getTitle() { return title; }
	public int getSize() { return items.length; }

	// The stored stack itself.
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = copy(item); }

	// Tops up similar stacks, then fills empty slots; returns what did not fit, by argument index.
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		// A null argument throws NullPointerException here; Bukkit throws
		// IllegalArgumentException.
		for (int k = 0; k < add.length; k++) {
			ItemStack it = add[k];
			int n = it.getAmount(), max = it.getType().getMaxStackSize();
			for (int i = 0; i < items.length && n > 0; i++)
				if (it.isSimilar(items[i]) && items[i].getAmount() < max) {
					int m = Math.min(n, max - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + m);
					n -= m;
				}
			for (int i = 0; i < items.length && n > 0; i++)
				if (items[i] == null) {
					items[i] = it.clone();
					items[i].setAmount(Math.min(n, max));
					n -= items[i].getAmount();
				}
			if (n > 0) {
				ItemStack rest = it.clone();
				rest.setAmount(n);
				left.put(k, rest);
			}
		}
		return left;
	}

	public void clear() { Arrays.fill(items, null); }
	public ItemStack[] getContents() { return items.clone(); }
}
