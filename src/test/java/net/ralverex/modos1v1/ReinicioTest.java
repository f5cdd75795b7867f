/*
 * Runs the server as a separate JVM twice on one temporary folder to check what survives a stop:
 * values the plugin writes to config.yml, rows in the database, and an arena list added to
 * config.yml between runs. rodar sends its lines to the process's standard input followed by stop,
 * and returns all output with errors merged in.
 */
package net.ralverex.modos1v1;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class ReinicioTest extends Servidor {

	// The console server started in that folder, fed these lines, until it stops.
	static String rodar(File pasta, String... linhas) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			System.getProperty("java.class.path"), "org.bukkit.craftbukkit.Main").directory(pasta)
			.redirectErrorStream(true).start();
		try (var in = p.getOutputStream()) {
			// The appended stop makes the server exit, so readAllBytes below can reach the end of
			// its output.
			in.write((String.join("\n", linhas) + "\nstop\n").getBytes(UTF_8));
		}
		return new String(p.getInputStream().readAllBytes(), UTF_8);
	}

	@Test
	void iniciarPararEReiniciar() throws Exception {
		File pasta = Files.createTempDirectory("reinicio").toFile(), config = new File(pasta, "plugins/Modos1v1/config.yml");
		banco(pasta);
		String saida = rodar(pasta, "join Rei1a", "op Rei1a", "tp Rei1a 700 64 0", "chat Rei1a /modos1v1 setpos1 rei1",
			"tp Rei1a 700 64 10", "chat Rei1a /modos1v1 setpos2 rei1", "tp Rei1a 705 64 5", "chat Rei1a /modos1v1 set1v1",
			"chat Rei1a /modos1v1 novo1v1top", "tick 1");
		assertTrue(saida.contains("Enabling Modos1v1") && saida.contains("Disabling Modos1v1"), saida);
		String yml = Files.readString(config.toPath());
		for (String s : new String[] { "mundo padrao: world", "database: " + BANCO, "pos1: world, 700.0, 64.0, 0.0",
			"pos2: world, 700.0, 64.0, 10.0", "spawn1v1: world, 705.0, 64.0, 5.0" })
			assertTrue(yml.contains(s), yml);
		// A player joining in offline mode has a UUID made from "OfflinePlayer:" and the name, and
		// the rows are keyed by it.
		UUID id = UUID.nameUUIDFromBytes("OfflinePlayer:Rei1a".getBytes(UTF_8));
		// Exactly one row exists for Rei1a in each table.
		assertEquals(1, numero("select count(*) from #modo1v1 a join #modo2v2 b on a.uuid = b.uuid where a.uuid = ?", id));
		// An admin lists the arena for 1v1 Normal and gives Rei1a 1 win, 4 losses
		Files.write(config.toPath(), "1v1-normal:\n- rei1\n".getBytes(), StandardOpenOption.APPEND);
		numero("UPDATE #modo1v1 SET vitorias = 1, derrotas = 4 WHERE uuid = ?", id);
		// Both players open the menu and take slot 10; Rei1a invites first and Rei1b accepts.
		saida = rodar(pasta, "join Rei1a", "join Rei1b", "op Rei1a", "op Rei1b", "chat Rei1a /teste", "click Rei1a 10",
			"chat Rei1b /teste", "click Rei1b 10", "look Rei1a", "hold Rei1a 2", "interact Rei1a Rei1b", "hold Rei1b 2",
			"interact Rei1b Rei1a", "look Rei1a", "look Rei1b");
		// Rei1a first appears at the saved 1v1 spawn, and the sidebar counts 5 games, the 1 win
		// and 4 losses read from the database; the arena read from the appended list puts the
		// inviter Rei1a at pos2 (z 10) and Rei1b at pos1 (z 0).
		for (String s : new String[] { "Rei1a at world 705.0 64.0 5.0", "Jogos: 5", "Rei1a at world 700.0 64.0 10.0",
			"Rei1b at world 700.0 64.0 0.0" })
			assertTrue(saida.contains(s), saida);
	}
}
