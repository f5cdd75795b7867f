// Stand-in for the Bukkit 1.8 server: what owns an inventory.
package org.bukkit.inventory;

/**
 * Empty here; Bukkit declares getInventory.
 */
public interface InventoryHolder {
}
