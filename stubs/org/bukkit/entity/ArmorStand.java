// Stand-in for the Bukkit 1.8 server: an armor stand (used as a hologram line).
package org.bukkit.entity;

public class ArmorStand extends Entity {
	private boolean gravity = true, visible = true, nameVisible;
	private String customName;

	public void setGravity(boolean b) { gravity = b; }
	public void setVisible(boolean b) { visible = b; }
	public void setCustomNameVisible(boolean b) { nameVisible = b; }
	public void setCustomName(String name) { customName = name; }
	public String getCustomName() { return customName; }
}
