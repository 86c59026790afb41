/*
 * Answers the player who last exchanged a message with the sender, looked up by UUID in Main's
 * shared last-partner map. It uses the same templates, prefix and colour permission as the message
 * command. Because no name is given, the whole argument list is the message text.
 */
package de.misalin.simpleprivatemessage.commands;

import de.misalin.simpleprivatemessage.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Reply implements CommandExecutor {

	String prefix = Main.prefix;
	YamlConfiguration cfg = Main.cfg;
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("Reply") && sender instanceof Player) {
			if(Main.lastPartner.containsKey(p.getUniqueId())) {
				// Bukkit.getPlayer by UUID gives null when the stored partner is offline, which
				// leads to the not-online message below.
				Player target = Bukkit.getPlayer(Main.lastPartner.get(p.getUniqueId()));
				
				if(target != null) {
					
					String msg = "";
					// Starts at index zero because every argument is message text; with no
					// arguments the message is empty.
					for(int i = 0; i < args.length; i++) {
						msg = msg + args[i] + " ";
					}
					if(p.hasPermission("SimplePrivateMessage.Color")) {
						msg = ChatColor.translateAlternateColorCodes('&', msg);
					}
					String sending = ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.Messages.SendingMessage"));
					sending = sending.replace("%receiver%", target.getName());
					sending = sending.replace("%message%", msg);
					
					String receiving = ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.Messages.ReceivingMessage"));
					receiving = receiving.replace("%sender%", p.getName());
					receiving = receiving.replace("%message%", msg);
					
					p.sendMessage(prefix + sending);
					// Only the target's entry is pointed back at the sender; the sender's own
					// entry already names the target, since the target was read from it.
					Main.lastPartner.put(target.getUniqueId(), p.getUniqueId()) ;
					target.sendMessage(prefix + receiving);
				}else {
					p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.Messages.PlayerIsNotOnline")));
				}
			}else {
				// Reached when the sender has no entry yet, meaning they have neither sent nor
				// received a message since the map was filled; the map is kept only in memory.
				p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.Messages.NotMessages")));
			}
		}
		return true;
	}

}
