// Stand-in for a Minecraft server, which can't be had here: it loads the plug-in that plugin.yml names,
// enables it, then runs the commands and chat typed on standard input (see README.md).
package org.bukkit;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A runnable class here, while Bukkit's Server is an interface implemented by the server software.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	/**
	 * Only each command's usage is read from plugin.yml; Bukkit also registers aliases, permission
	 * and description.
	 */
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<Player> ops = new HashSet<>();

	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	private class OnlinePlayer implements Player {
		private final String name;

		OnlinePlayer(String name) {
			this.name = name;
		}

		public void sendMessage(String message) {
			System.out.println("[to " + name + "] " + message);
		}

		public boolean hasPermission(String permission) {
			return ops.contains(this);
		}

		public String getName() {
			return name;
		}
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		Server server = new Server();
		Bukkit.setServer(server);
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, String>>) description.get("commands"))
				.forEach((name, command) -> server.commands.put(name, new PluginCommand(command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;)
			try {
				server.handle(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		plugin.onDisable();
	}

	private void handle(String line) throws Exception {
		String[] said = line.split(": ", 2);
		if (line.startsWith("op "))
			ops.add(player(line.substring(3)));
		else if (said.length < 2 || said[0].contains(" "))
			dispatch(console, line);
		else if (said[1].startsWith("/"))
			dispatch(player(said[0]), said[1].substring(1));
		else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player(said[0]), said[1]);
			pluginManager.callEvent(event);
			System.out.println(String.format(event.getFormat(), event.getPlayer().getName(), event.getMessage()));
		}
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command.");
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private Player player(String name) {
		return players.computeIfAbsent(name.toLowerCase(), key -> new OnlinePlayer(name));
	}

	/**
	 * Matches only the whole name, ignoring case; Bukkit's getPlayer also accepts a unique prefix
	 * of a name.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
}
