// Replacement for net.ralverex.api, the maker's utility library: proxy helpers.
package net.ralverex.api.setup;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BukkitAPI {

	// Asks the proxy to move the player to another server.
	public static void connectServer(Player player, String server) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeUTF("Connect");
			out.writeUTF(server);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		player.sendPluginMessage(Bukkit.getPluginManager().getPlugins()[0], "BungeeCord", bytes.toByteArray());
	}
}
