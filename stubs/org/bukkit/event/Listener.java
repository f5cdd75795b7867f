// Stand-in for the Bukkit 1.8 server: marks a class holding event handlers.
package org.bukkit.event;

public interface Listener {
}
