// Stand-in for the Bukkit 1.8 server: sounds.
package org.bukkit;

public enum Sound {
	LEVEL_UP
}
