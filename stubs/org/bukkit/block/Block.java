// Stand-in for the Bukkit 1.8 server: a block of a world (AIR until set).
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() { return type; }
	public void setType(Material m) { type = m; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
}
