// Stand-in for the Bukkit 1.8 server: a scoreboard of objectives and teams.
package org.bukkit.scoreboard;

import java.util.*;

import org.bukkit.ChatColor;

public class Scoreboard {
	final Map<String, Objective> objectives = new LinkedHashMap<>();
	final Map<String, Team> teams = new LinkedHashMap<>();

	/**
	 * A taken name replaces the old objective and the criteria is ignored; Bukkit throws
	 * IllegalArgumentException for a name already registered.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective o = new Objective(this, name);
		objectives.put(name, o);
		return o;
	}

	public Objective getObjective(String name) { return objectives.get(name); }

	public Objective getObjective(DisplaySlot slot) {
		for (Objective o : objectives.values())
			if (o.getDisplaySlot() == slot)
				return o;
		return null;
	}

	/**
	 * A taken name replaces the old team; Bukkit throws IllegalArgumentException.
	 */
	public Team registerNewTeam(String name) {
		Team t = new Team(this, name);
		teams.put(name, t);
		return t;
	}

	public Team getTeam(String name) { return teams.get(name); }
	public Set<Team> getTeams() { return new LinkedHashSet<>(teams.values()); }

	public Set<String> getEntries() {
		Set<String> r = new LinkedHashSet<>();
		for (Objective o : objectives.values())
			r.addAll(o.scores.keySet());
		return r;
	}

	public void resetScores(String entry) {
		for (Objective o : objectives.values())
			o.scores.remove(entry);
	}

	public Team getEntryTeam(String entry) {
		for (Team t : teams.values())
			if (t.hasEntry(entry))
				return t;
		return null;
	}

	// Test-facing: the sidebar's entries, highest score first (ties by entry), as prefix + entry + suffix without colours.
	public List<String> getSidebarLines() {
		List<String> r = new ArrayList<>();
		Objective o = getObjective(DisplaySlot.SIDEBAR);
		if (o == null)
			return r;
		List<Map.Entry<String, Integer>> es = new ArrayList<>(o.scores.entrySet());
		es.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey())
				: Integer.compare(b.getValue(), a.getValue()));
		for (Map.Entry<String, Integer> e : es) {
			Team t = getEntryTeam(e.getKey());
			r.add(ChatColor.stripColor(t == null ? e.getKey() : t.getPrefix() + e.getKey() + t.getSuffix()));
		}
		return r;
	}
}
