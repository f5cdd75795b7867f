// Stand-in for the Bukkit 1.8 server: handler priorities, in the order they run.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
