// Stand-in for the Bukkit 1.8 server: fired when a player clicks a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event implements Cancellable {
	private final Player who;
	private final Inventory top;
	private final int rawSlot;
	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(Player who, Inventory top, int rawSlot, ItemStack current) {
		this.who = who;
		this.top = top;
		this.rawSlot = rawSlot;
		this.current = current;
	}

	public Player getWhoClicked() { return who; }

	// The top inventory of the view.
	public Inventory getInventory() { return top; }
	public int getRawSlot() { return rawSlot; }
	public ItemStack getCurrentItem() { return current; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
