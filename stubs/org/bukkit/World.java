// Stand-in for the Bukkit 1.8 server: a flat world keeping its blocks and chunks in maps.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Entity;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final Map<List<Integer>, Chunk> chunks = new HashMap<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * Always this fixed point in this stub, unlike Bukkit, which gives the spawn point set for the
	 * world.
	 */
	public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }

	// A block is made (as AIR) the first time it is asked for.
	public Block getBlockAt(int x, int y, int z) {
		// Every block not yet set is AIR here, unlike Bukkit, which gives the generated terrain.
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z));
	}

	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
	public Chunk getChunkAt(int x, int z) { return chunks.computeIfAbsent(Arrays.asList(x, z), k -> new Chunk()); }

	public <T extends Entity> T spawn(Location l, Class<T> c) {
		T e;
		try {
			e = c.newInstance();
		} catch (ReflectiveOperationException x) {
			throw new IllegalArgumentException(x);
		}
		e.teleport(l);
		CraftServer.entities.add(e);
		return e;
	}

	public List<Entity> getEntities() {
		List<Entity> r = new ArrayList<>();
		for (Entity e : CraftServer.entities)
			if (e.getWorld() == this)
				r.add(e);
		return r;
	}

	public List<Entity> getNearbyEntities(Location l, double dx, double dy, double dz) {
		List<Entity> r = new ArrayList<>();
		for (Entity e : getEntities()) {
			Location o = e.getLocation();
			if (Math.abs(o.getX() - l.getX()) <= dx && Math.abs(o.getY() - l.getY()) <= dy
					&& Math.abs(o.getZ() - l.getZ()) <= dz)
				r.add(e);
		}
		return r;
	}
}
