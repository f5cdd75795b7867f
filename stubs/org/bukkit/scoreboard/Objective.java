// Stand-in for the Bukkit 1.8 server: an objective holding the scores set in it.
package org.bukkit.scoreboard;

import java.util.*;

public class Objective {
	private final Scoreboard board;
	private final String name;
	private String displayName;
	private DisplaySlot slot;
	final Map<String, Integer> scores = new LinkedHashMap<>();

	Objective(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
		displayName = name;
	}

	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String s) { displayName = s; }
	public DisplaySlot getDisplaySlot() { return slot; }

	// Takes the slot from the objective that had it.
	public void setDisplaySlot(DisplaySlot s) {
		for (Objective o : board.objectives.values())
			if (o.slot == s)
				o.slot = null;
		slot = s;
	}

	public Score getScore(String entry) { return new Score(this, entry); }
}
