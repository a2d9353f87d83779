/*
 * Runs the stub server end to end: each call to run feeds typed lines to Server.main on standard
 * input, captures everything printed, and the tests then check the plugin's replies and the YAML
 * files it leaves under plugins/PrefixChat. The @Before step deletes the plugins folder, so every
 * test starts with no configuration, while files persist between runs inside one test.
 */
package main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.Comparator;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class PrefixChatTest {
	/**
	 * Prefix expected in front of every plugin message, written with § colour codes.
	 */
	static final String TAG = "§7[§6Prefix§7]§r ";

	@Before
	public void emptyPlugins() throws IOException {
		if (Files.exists(Path.of("plugins")))
			Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	}

	static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The stub server reads until end of input, so main returns after the last joined line.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(bytes, true));
		try {
			Server.main(new String[0]);
		} finally {
			// Restoring System.out in finally keeps later test output visible even when main
			// throws.
			System.setOut(out);
		}
		// Decoding as UTF-8 keeps the § characters intact.
		return bytes.toString(StandardCharsets.UTF_8);
	}

	static String file(String name) throws IOException {
		return Files.readString(Path.of("plugins/PrefixChat", name));
	}

	static void german() throws IOException {
		Files.createDirectories(Path.of("plugins/PrefixChat"));
		// Written before run, so the plugin finds an existing language file on enable.
		Files.writeString(Path.of("plugins/PrefixChat/language.yml"), "language: DE\n");
	}

	@Test
	public void enablingCreatesConfigAndKeepsEditedLanguage() throws Exception {
		assertTrue(run().contains("Config file successfully created"));
		assertEquals("PlayerNameColor: '&a'\nGlobalMessageColor: '&7'\nseperator: ':'\n", file("config.yml"));
		assertEquals("language: EN\n", file("language.yml"));
		german();
		assertFalse(run().contains("successfully"));
		assertEquals("language: DE\n", file("language.yml"));
	}

	@Test
	public void setsOwnPrefix() throws Exception {
		assertTrue(run("op Alice", "Alice: /prefix &c[Admin]").contains("[to Alice] " + TAG + "§aYour prefix have been changed to: §c[Admin]\n"));
		assertEquals("prefix: '&c[Admin]'\n", file("Players/Alice"));
		// A two-word prefix comes back and is saved with a trailing space.
		assertTrue(run("op Alice", "Alice: /prefix &6Big Boss").contains("changed to: §6Big Boss \n"));
		assertEquals("prefix: '&6Big Boss '\n", file("Players/Alice"));
	}

	@Test
	public void setsPrefixOfOnlinePlayer() throws Exception {
		// Bob must chat first to exist as an online player; the lowercase name still finds him.
		String out = run("op Alice", "Bob: hi", "Alice: /prefix -u bob &e[VIP]");
		assertTrue(out.contains("[to Alice] " + TAG + "§eBob's §6Prefix have been changed to: §c§e[VIP]"));
		assertTrue(out.contains("[to Bob] " + TAG + "§eAlice §6has changed your prefix to: §c§e[VIP]"));
		assertTrue(file("Players/Bob").contains("&e[VIP]"));
		out = run("op Alice", "Bob: hi", "Alice: /prefix -u Bob", "Alice: /prefix -u Carl &e[VIP]", "Alice: /prefix -u Carl &e Big");
		assertTrue(out.contains("[to Alice] /prefix <Prefix> | /prefix [-u] <Target Player> <Prefix>\n"));
		// Carl never spoke, so both commands naming him are refused.
		assertEquals(2, out.split("This Player is not Online!").length - 1);
	}

	@Test
	public void chatShowsPrefixAndColours() throws Exception {
		String out = run("op Alice", "Alice: /prefix &c[100%]", "Alice: hello");
		assertTrue(out.endsWith("\n§c[100%]§aAlice: §7hello\n"));
		assertEquals("§aBob: §7hi\n", run("Bob: hi"));
	}

	@Test
	public void refusals() throws Exception {
		// A line without "name: " goes to the console; Bob was never made op.
		String out = run("prefix &c[x]", "Bob: /prefix &c[x]", "op Alice", "Alice: /prefix");
		assertTrue(out.contains("\n" + TAG + "§cYou cant use this from Console\n"));
		assertTrue(out.contains("[to Bob] " + TAG + "§cYou dont have enough permissions"));
		assertTrue(out.contains("[to Alice] " + TAG + "§c/prefix <Prefix> | /prefix [-u] <Target Player> <Prefix>\n"));
		assertFalse(Files.exists(Path.of("plugins/PrefixChat/Players")));
	}

	@Test
	public void germanAnswers() throws Exception {
		german();
		assertTrue(run("op Alice", "Alice: /prefix &c[A]").contains("[to Alice] " + TAG + "§aDein neues prefix ist: §c[A]\n"));
	}
}
