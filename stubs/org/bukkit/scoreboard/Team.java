// Stand-in for the Bukkit 1.8 server: a team giving its entries a prefix and suffix.
package org.bukkit.scoreboard;

import java.util.*;

public class Team {
	private final Scoreboard board;
	private final String name;
	private String prefix = "", suffix = "";
	private final Set<String> entries = new LinkedHashSet<>();

	Team(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
	}

	public String getName() { return name; }
	public String getPrefix() { return prefix; }
	/**
	 * No null or length check here, unlike Bukkit.
	 */
	public void setPrefix(String s) { prefix = s; }
	public String getSuffix() { return suffix; }
	public void setSuffix(String s) { suffix = s; }

	// An entry is in one team at most: it leaves its old one.
	public void addEntry(String e) {
		for (Team t : board.teams.values())
			t.entries.remove(e);
		entries.add(e);
	}

	public boolean removeEntry(String e) { return entries.remove(e); }
	public Set<String> getEntries() { return new LinkedHashSet<>(entries); }
	public boolean hasEntry(String e) { return entries.contains(e); }
}
