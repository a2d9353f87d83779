/*
 * Handles /prefix, which sets the caller's own chat prefix or, with -u, an online player's. The
 * command first rejects the console and senders without prefix.use, then picks a branch by
 * argument count and the -u flag. Prefixes are saved through ChatManager.setPrefix, and every
 * reply text is chosen by comparing the language value from language.yml with DE and EN.
 */
package main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class prefix implements CommandExecutor{
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// language.yml is reread on each command, so a changed language applies at once.
		File file = new File("plugins//PrefixChat//","language.yml");
		
		FileConfiguration language = YamlConfiguration.loadConfiguration(file);
		
		if(!(cs instanceof Player)) {
			// These are two separate ifs despite the indentation; both run and at most one
			// matches.
			if(language.getString(".language").equals("DE"))
				cs.sendMessage(main_2.prefix + "§cDu kannst diesen Befehl nicht per Console benutzen!");
				if(language.getString(".language").equals("EN"))
					cs.sendMessage(main_2.prefix + "§cYou cant use this from Console");
			return true;
		}
		// The cast is only reached after the instanceof check above.
		Player p = (Player) cs;
		
		if(!cs.hasPermission("prefix.use")) {
			if(language.getString(".language").equals("DE"))
				cs.sendMessage(main_2.prefix + "§cDu bist nicht Autorisiert diesen Befehl zu verwenden!");
			if(language.getString(".language").equals("EN"))
				cs.sendMessage(main_2.prefix + "§cYou dont have enough permissions to perform this command.");
			return true;
		}
		
		// With no arguments the usage line is sent and true is returned, whatever the language.
		if(args.length==0) {
			if(language.getString(".language").equals("DE"))
				cs.sendMessage(main_2.prefix + "§c/prefix <Prefix> | /prefix [-u] <Ziel Spieler> <Prefix>");
			if(language.getString(".language").equals("EN"))
				cs.sendMessage(main_2.prefix + "§c/prefix <Prefix> | /prefix [-u] <Target Player> <Prefix>");
				return true;
			
		}else if(args.length==1) {
			// A single argument is saved as typed, with no trailing space. If the language is
			// neither DE nor EN, no reply is sent and control falls through to return false.
			ChatManager.setPrefix(p, args[0]);
			if(language.getString(".language").equals("DE")) {
				cs.sendMessage(main_2.prefix + "§aDein neues prefix ist: " + args[0].replace("&", "§"));
			return true;
			}if(language.getString(".language").equals("EN")) {
				cs.sendMessage(main_2.prefix + "§aYour prefix have been changed to: " + args[0].replace("&", "§"));
			return true;
			}
		}
		
		// Exactly three arguments: -u, a target name and a one-word prefix. Bukkit.getPlayer
		// returns null when no online player matches the name.
		if(args.length==3 && args[0].equalsIgnoreCase("-u")) {
			Player target = Bukkit.getPlayer(args[1]);
			if(target != null) {
				ChatManager.setPrefix(target, args[2]);
				if(language.getString(".language").equals("DE")) {
					cs.sendMessage(main_2.prefix + "§e" + target.getName() + "'s §6Prefix ist nun: " + "§c" +args[2].replace("&", "§"));
					target.sendMessage(main_2.prefix + "§e" + cs.getName() + " §6hat dein Prefix geändert zu: " + "§c" + args[2].replace("&", "§"));
					return true;
				}if(language.getString(".language").equals("EN")) {
					cs.sendMessage(main_2.prefix + "§e" + target.getName() + "'s §6Prefix have been changed to: " + "§c" + args[2].replace("&", "§"));
					target.sendMessage(main_2.prefix + "§e" + cs.getName() + " §6has changed your prefix to: " + "§c" + args[2].replace("&", "§"));
					return true;
				}
			}else {
				if(language.getString(".language").equals("DE")) {
					cs.sendMessage(main_2.prefix + "§cDieser Spieler ist nicht Online!");
					return true;

				}if(language.getString(".language").equals("EN")) {
					cs.sendMessage(main_2.prefix + "§cThis Player is not Online!");
					return true;
				}
			}
			
			}else if(args.length>2 && args[0].equalsIgnoreCase("-u")) {
				Player target = Bukkit.getPlayer(args[1]);
				if(target != null) {
					String fullPrefix = "";
					for(int i = 2; i < args.length; i++) {
						fullPrefix+= args[i] + " ";
					}if(language.getString(".language").equals("DE")) {
						cs.sendMessage(main_2.prefix + "§e" + target.getName() + "'s §6Prefix ist nun: " + "§c" + fullPrefix.replace("&", "§"));
						target.sendMessage(main_2.prefix + "§e" + cs.getName() + " §6hat dein Prefix geändert zu: " + "§c" + fullPrefix.replace("&", "§"));
						ChatManager.setPrefix(target, fullPrefix);
						return true;
					}if(language.getString(".language").equals("EN")) {
						cs.sendMessage(main_2.prefix + "§e" + target.getName() + "'s §6Prefix have been changed to: " + "§c" + fullPrefix.replace("&", "§"));
						target.sendMessage(main_2.prefix + "§e" + cs.getName() + " §6has changed your prefix to: " + "§c" + fullPrefix.replace("&", "§"));
						ChatManager.setPrefix(target, fullPrefix);
						return true;
					}
				}else {
					if(language.getString(".language").equals("DE")) {
						cs.sendMessage(main_2.prefix + "§cDieser Spieler ist nicht Online!");
						return true;

					}if(language.getString(".language").equals("EN")) {
						cs.sendMessage(main_2.prefix + "§cThis Player is not Online!");
						return true;
					}
				}
	
			}
			
			// Several words not starting with -u become the caller's own prefix. For example,
			// &6Gold Member gives "&6Gold Member ", and the trailing space keeps it apart from the
			// name in chat. Two arguments starting with -u match no branch and reach return false.
			if(args.length >1 && !args[0].equalsIgnoreCase("-u")) {
				String fullPrefix = "";
				for(int i = 0; i < args.length; i++) {
					fullPrefix += args[i] + " ";
				}
				ChatManager.setPrefix(p, fullPrefix);
				if(language.getString(".language").equals("DE")) {
					cs.sendMessage(main_2.prefix + "§aDein neues prefix ist: " + fullPrefix.replace("&", "§"));
					return true;
				}if(language.getString(".language").equals("EN")) {
					cs.sendMessage(main_2.prefix + "§aYour prefix have been changed to: " + fullPrefix.replace("&", "§"));
					return true;
				}
				return true;
			}
		
	// Returning false makes Bukkit show the command's usage text.
	return false;
	}
	}
