// Stand-in for the Bukkit 1.8 server: the console as a command sender.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
