package net.ralverex.modos1v1.objetos;

import java.util.List;

import org.bukkit.Location;

/**
 * An arena: where each side starts, its centre and, for an HG Trap box, the blocks that were set
 * for it. Stored in config.yml under arenas.<name>.
 */
public class ModoArena {

	private String name;
	/**
	 * pos1 and pos2 are the two sides' starting points. In the tests pos1 is at z 0 and pos2 at z
	 * 10.
	 */
	private Location pos1, pos2, center;
	/**
	 * These are only for an HG Trap box. The field stays null until setLocations is called.
	 */
	private List<Location> locations;

	public ModoArena() {
	}

	public ModoArena(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getPos1() {
		return pos1;
	}

	public void setPos1(Location pos1) {
		this.pos1 = pos1;
	}

	public Location getPos2() {
		return pos2;
	}

	public void setPos2(Location pos2) {
		this.pos2 = pos2;
	}

	public void setCenter(Location center) {
		this.center = center;
	}

	public List<Location> getLocations() {
		return locations;
	}

	public void setLocations(List<Location> locations) {
		this.locations = locations;
	}

}
