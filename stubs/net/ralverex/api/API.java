// Replacement for net.ralverex.api, the maker's utility library: command helpers.
package net.ralverex.api;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class API {

	public static boolean onlyPlayer(CommandSender sender) {
		if (sender instanceof Player)
			return true;
		sender.sendMessage("§cApenas jogadores podem usar este comando!");
		return false;
	}
}
