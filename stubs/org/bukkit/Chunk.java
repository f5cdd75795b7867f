// Stand-in for the Bukkit 1.8 server: a chunk of a world, loaded on demand.
package org.bukkit;

public class Chunk {
	private boolean loaded;

	public boolean isLoaded() { return loaded; }
	public boolean load() { return loaded = true; }
}
