/*
 * Builds each chat line from a per-player prefix file and the shared colour settings in
 * config.yml, and writes both files. onChat calls getPrefix and the colour and separator getters
 * on every message, so both files are reread each time and edits show up on the next message.
 * setPrefix and createConfig are the only writers.
 */
package main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatManager implements Listener{
	
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Only the prefix, name, separator and colour are escaped; %2$s is appended afterwards so
		// it stays the live placeholder for the message text.
		e.setFormat(escapeFormat(getPrefix(p) + getPlayerNameColor() + p.getName() + seperator() + getGlobalMessageColor()) + "%2$s");
	}
	
	private static String escapeFormat(String text) {
		// The chat format goes through String.format, so a literal % must be doubled; e.g. a
		// prefix of 100% becomes 100%%, which is shown as 100%.
		return text.replace("%", "%%");
	}
	
	public static String getPrefix(Player p) {
		File file = new File("plugins//PrefixChat//Players", p.getName());
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// A missing player file loads as an empty configuration, so the default gives no prefix; &
		// codes become § colour codes here, at read time.
		return cfg.getString("prefix", "").replace("&", "§");
	}
	
	public static String getPlayerNameColor() {
		File file = new File("plugins//PrefixChat","config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Unlike getPrefix there is no default, so this key is expected in config.yml as
		// createConfig writes it.
		return cfg.getString("PlayerNameColor").replace("&", "§");	
	}
	
	public static String getGlobalMessageColor() {
		File file = new File("plugins//PrefixChat","config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString("GlobalMessageColor").replace("&", "§");	
	}
	
	public static String  seperator() {
		File file = new File("plugins//PrefixChat","config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The added space separates the message, e.g. ":" gives ": ".
		return cfg.getString("seperator").replace("&", "§") + " ";	
	}
	
	public static void createConfig() {
		File file = new File("plugins//PrefixChat","config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// Defaults are written only when the file is absent, so an existing config.yml is never
		// overwritten.
		if(!file.exists()) {
			cfg.set("PlayerNameColor", "&a");
			cfg.set("GlobalMessageColor", "&7");
			cfg.set("seperator", ":");
			
			try {
				cfg.save(file);
			} catch(IOException e) {}
		}
	}
	
	
	public static void setPrefix(Player p, String prefix) {
		File file = new File("plugins//PrefixChat//Players", p.getName());
		// The existing file is loaded first so only the prefix key is replaced; the raw & text is
		// stored.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("prefix", prefix);
		
		try {
			cfg.save(file);
		} catch(Exception e) {}
	}

	
	
}
