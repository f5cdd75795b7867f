// Stand-in for the server's KitPvP plugin API: the kinds of animated scoreboard.
package com.smartmc.kitpvp.api.resources;

public enum ScoreType {
	MODOS1V1
}
