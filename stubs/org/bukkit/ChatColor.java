// Stand-in for the Bukkit 1.8 server: colour codes in chat text.
package org.bukkit;

/**
 * Bukkit strips only valid colour codes; this stub strips any character after §.
 */
public final class ChatColor {
	// Removes every section sign with the character after it.
	public static String stripColor(String s) { return s == null ? null : s.replaceAll("\u00a7.", ""); }
}
