// Stand-in for the server's KitPvP plugin API: animates the server's address in a scoreboard team's suffix.
package com.smartmc.kitpvp.api.resources;

import com.smartmc.kitpvp.api.KitPvpAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Team;

public class ScoreAnimator extends BukkitRunnable {

	private static final String WEB = "www.servidor.com.br";
	private String team;
	private int frame;

	public ScoreAnimator(ScoreType type) {
	}

	public void setWebTeam(String team) {
		this.team = team;
	}

	public void startAnimation() {
		runTaskTimer(KitPvpAPI.getPlugin(), 0, 4);
	}

	// Each frame highlights one more letter.
	public void run() {
		frame = frame % WEB.length() + 1;
		String text = "§e" + WEB.substring(0, frame) + "§6" + WEB.substring(frame);
		for (Player p : Bukkit.getOnlinePlayers()) {
			Team t = p.getScoreboard().getTeam(team);
			if (t != null)
				t.setSuffix(text);
		}
	}
}
