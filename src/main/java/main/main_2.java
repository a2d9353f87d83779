/*
 * Plugin entry point: on enable it makes sure config.yml and language.yml exist with defaults
 * (language EN), then registers the /prefix command executor and the chat listener.
 */
package main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class main_2 extends JavaPlugin{
	/**
	 * Tag placed before every message the plugin sends.
	 */
	public static String prefix = "§7[§6Prefix§7]§r ";
	@Override
	public void onEnable() {
		File file = new File("plugins//PrefixChat//", "language.yml");
		FileConfiguration language = YamlConfiguration.loadConfiguration(file);
		
		ChatManager.createConfig();
		
		
		if(!file.exists()) {
			language.set("language", "EN");
			System.out.println(prefix + "§aConfig file successfully created");
			
			
			
			try {
				language.save(file);
			} catch (IOException e) {}
		
		}
		// prefix must be declared in the plugin descriptor, or getCommand returns null.
		getCommand("prefix").setExecutor(new prefix());
		Bukkit.getPluginManager().registerEvents(new ChatManager(), this);
	}

	
	
	
	@Override
	public void onDisable() {
		
	}

}
