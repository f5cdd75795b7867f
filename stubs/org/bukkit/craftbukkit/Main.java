// Stand-in for the Bukkit 1.8 server: its console, reading client actions and commands from stdin.
package org.bukkit.craftbukkit;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class Main {
	public static void main(String[] args) throws IOException {
		CraftServer.start(new File("."));
		System.out.println("Done");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			try {
				if (!line.trim().isEmpty())
					run(line.trim());
			} catch (NoSuchElementException e) {
				System.out.println(e.getMessage());
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		System.out.println("Stopping");
		CraftServer.stop();
	}

	private static final String PLAYER_COMMANDS = "quit op gamemode tp give chat hold use interact hit click close break place look";

	private static void run(String line) {
		String[] w = line.split(" +");
		// Unlike the server's console, which only runs commands, this one also takes client
		// actions: join, tick and the player commands listed above; any other line goes only to
		// plugin commands, so built-in server commands are unknown.
		if (!Arrays.asList(PLAYER_COMMANDS.split(" ")).contains(w[0])) {
			if (w[0].equals("join"))
				CraftServer.join(w[1]);
			else if (w[0].equals("tick"))
				CraftServer.tick(Integer.parseInt(w[1]));
			else
				CraftServer.console(line);
			return;
		}
		Player p = player(w[1]);
		switch (w[0]) {
		case "quit": CraftServer.quit(p); break;
		case "op": p.setOp(true); break;
		case "gamemode": p.setGameMode(GameMode.valueOf(w[2].toUpperCase())); break;
		case "tp": p.teleport(new Location(p.getWorld(), num(w[2]), num(w[3]), num(w[4]))); break;
		case "give": p.getInventory().addItem(new ItemStack(material(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1)); break;
		case "chat": CraftServer.chat(p, line.split(" +", 3)[2]); break;
		case "hold": CraftServer.hold(p, Integer.parseInt(w[2])); break;
		case "use": CraftServer.use(p); break;
		case "interact": CraftServer.interact(p, entity(p, w[2])); break;
		case "hit": CraftServer.hit(p, entity(p, w[2]), num(w[3])); break;
		case "click": CraftServer.click(p, Integer.parseInt(w[2])); break;
		case "close": CraftServer.close(p); break;
		case "break": CraftServer.breakBlock(p, (int) num(w[2]), (int) num(w[3]), (int) num(w[4])); break;
		case "place": CraftServer.place(p, (int) num(w[2]), (int) num(w[3]), (int) num(w[4]), material(w[5])); break;
		default: System.out.println(CraftServer.look(p));
		}
	}

	private static double num(String s) { return Double.parseDouble(s); }

	private static Player player(String name) {
		Player p = CraftServer.player(name);
		if (p == null)
			throw new NoSuchElementException("No player " + name);
		return p;
	}

	private static Material material(String name) {
		Material m = Material.getMaterial(name.toUpperCase());
		if (m == null)
			throw new NoSuchElementException("No material " + name);
		return m;
	}

	// A player by name, or "stand": the armor stand nearest p.
	private static Entity entity(Player p, String name) {
		if (!name.equals("stand"))
			return player(name);
		Entity best = null;
		double bd = 0;
		Location l = p.getLocation();
		for (Entity e : p.getWorld().getEntities()) {
			Location o = e.getLocation();
			double d = Math.pow(o.getX() - l.getX(), 2) + Math.pow(o.getY() - l.getY(), 2) + Math.pow(o.getZ() - l.getZ(), 2);
			if (e instanceof ArmorStand && (best == null || d < bd)) {
				best = e;
				bd = d;
			}
		}
		if (best == null)
			throw new NoSuchElementException("No armor stand");
		return best;
	}
}
