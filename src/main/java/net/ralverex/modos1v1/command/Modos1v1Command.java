/*
 * Handles the "modos1v1" admin command. With no arguments it prints a hint. Otherwise, and only
 * for player senders, it matches the first argument case-insensitively. The player's current
 * location can set an arena's positions, an arena's center or the 1v1/2v2 spawns. Other
 * subcommands save, reload or reset, or remove and respawn the top holograms. Of these, only
 * novo1v1top writes the config file at once. Every path returns true.
 */
package net.ralverex.modos1v1.command;

import net.ralverex.api.API;
import net.ralverex.api.manager.CommandManager;
import net.ralverex.modos1v1.Plugin1v1;
import net.ralverex.modos1v1.objetos.ModoArena;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

public class Modos1v1Command extends CommandManager {

    public Modos1v1Command() {
        super("modos1v1");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length == 0) {
            sender.sendMessage("§c/modos1v1 ajuda");

        } else {

            String cmd = args[0];


            // Every subcommand, save and reload included, runs only when API.onlyPlayer accepts
            // the sender, because several branches cast to Player and read its location.
            if (API.onlyPlayer(sender)) {
                Player p = (Player) sender;

                if (cmd.equalsIgnoreCase("save")) {
                    Plugin1v1.getInstance().save();
                    sender.sendMessage("§aArenas salvadas");
                } else if (cmd.equalsIgnoreCase("setpos1")) {
                    // A length of 1 means the arena name is missing. Arguments past args[1] are
                    // ignored.
                    if (args.length == 1) {
                        sender.sendMessage("§f/modos1v1 §7setpos1 <arena>");
                    } else {
                        // The arena is looked up by args[1] exactly as typed. The stored point is
                        // the player's full Location, including yaw and pitch.
                        ModoArena arena = Plugin1v1.getArena(args[1]);
                        arena.setPos1(p.getLocation());
                        sender.sendMessage("§aPosição 1 da arena " + arena.getName() + " foi setado!");
                    }
                } else if (cmd.equalsIgnoreCase("setpos2")) {
                    if (args.length == 1) {
                        sender.sendMessage("§f/modos1v1 §7setpos2 <arena>");
                    } else {
                        ModoArena arena = Plugin1v1.getArena(args[1]);
                        arena.setPos2(p.getLocation());
                        sender.sendMessage("§aPosição 2 da arena " + arena.getName() + " foi setado!");
                    }
                } else if (cmd.equalsIgnoreCase("setspawn")) {
                    if (args.length == 1) {
                        sender.sendMessage("§f/modos1v1 §7setspawn <arena>");
                    } else {
                        ModoArena arena = Plugin1v1.getArena(args[1]);
                        // setspawn stores the player's location as the arena's center, not as a
                        // separate spawn field.
                        arena.setCenter(p.getLocation());
                        sender.sendMessage("§aSpawn da arena " + arena.getName() + " foi setado!");
                    }
                } else if (cmd.equalsIgnoreCase("set1v1")) {
                    // This is the spawn that Modos1v1Events sends 1v1 players to on respawn and
                    // after a won battle.
                    Plugin1v1.getModo1v1Normal().setSpawn(p.getLocation());
                    p.sendMessage("§aSpawn setado da 1v1");
                } else if (cmd.equalsIgnoreCase("set2v2")) {
                    Plugin1v1.getModo2v2Normal().setSpawn(p.getLocation());
                    p.sendMessage("§aSpawn setado da 2v2");
                } else {
                    if (cmd.equalsIgnoreCase("topremove")) {
                        // Each ArmorStand is removed from the world. This loop leaves the
                        // holograms list itself untouched.
                        for (ArmorStand holo : Plugin1v1.getInstance().getHolograms()) {
                            holo.remove();
                        }
                        sender.sendMessage("§aTop removido!");
                        return true;
                    }
                    if (cmd.equalsIgnoreCase("save")) {

                        Plugin1v1.getInstance().save();
                        sender.sendMessage("§aAs configuracções foram salvadas!");
                    } else if (cmd.equalsIgnoreCase("reload")) {
                        Plugin1v1.getInstance().reload();
                        sender.sendMessage("§aAs configuracções foram recarregadas!");
                    } else if (cmd.equalsIgnoreCase("help") || cmd.equalsIgnoreCase("ajuda")) {
                        sender.sendMessage("§f/modos1v1 §7setpos1 <arena>");
                        sender.sendMessage("§f/modos1v1 §7setpos2 <arena>");
                        sender.sendMessage("§f/modos1v1 §7set1v1");
                        sender.sendMessage("§f/modos1v1 §7set2v2");
                        sender.sendMessage("§f/modos1v1 §7novo1v1top");
                        sender.sendMessage("§f/modos1v1 §7setspawn <arena>");
                        sender.sendMessage("§f/modos1v1 §7resetartudo");

                        sender.sendMessage("§f/modos1v1 §7ajuda");
                        sender.sendMessage("§f/modos1v1 §7reload|save");
                    } else if (cmd.equalsIgnoreCase("resetartudo")) {
                        // resetartudo sends no reply to the sender.
                        Plugin1v1.getInstance().resetarTudo();
                    } else if (cmd.equalsIgnoreCase("novo1v1top")) {
                        // getLocation returns a fresh copy, and add moves it up one block:
                        // standing at y=64 stores y=65. It is saved under "top1v1" before the old
                        // holograms are removed and new ones spawned, so the spawn reads the new
                        // point.
                        Plugin1v1.getInstance().setModo1v1Top(p.getLocation().add(0, 1, 0));
                        Plugin1v1.getInstance().getConfigs().set("top1v1", Plugin1v1.getInstance().getModo1v1Top());
                        Plugin1v1.getInstance().getConfigs().saveConfig();
                        p.sendMessage("§cHologramas setados");
                        Plugin1v1.getInstance().removeHologramas();
                        Plugin1v1.getInstance().spawnarModo1v1TopHologramas();
                    } else {
                        // Any unknown subcommand falls through to the same hint shown for an empty
                        // command.
                        sender.sendMessage("§c/modos1v1 ajuda");

                    }
                }
            }
        }



        // Returning true in every case keeps Bukkit from printing the command's registered usage
        // text.
        return true;
    }
}
