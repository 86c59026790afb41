/*
 * Handles the private-message command for players. It joins the arguments after the target name
 * into one message and fills the configured sending and receiving templates. It sends both lines
 * with the shared prefix. It then records each player as the other's last partner in Main's shared
 * map, which the reply command reads.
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

public class MSG implements CommandExecutor {

	/**
	 * Copied once when the executor is built, so Main.onEnable must set the prefix before it
	 * registers the commands; later changes to Main.prefix are not seen here.
	 */
	String prefix = Main.prefix;
	YamlConfiguration cfg = Main.cfg;
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders such as the console get no answer; returning true keeps Bukkit from
		// printing the command's usage text.
		if(!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("Msg") && sender instanceof Player) {
			// Fewer than two arguments means the target name or the message text is missing.
			if(args.length == 0 || args.length == 1) {
				p.sendMessage(prefix  + ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.Messages.Usage")));
			}else if(args.length >= 2) {		
				Player t = Bukkit.getPlayer(args[0]);
				if(t != null) {
					String msg = "";
					// Joins every word after the name, each followed by a space, e.g. /msg Alex hi
					// there gives "hi there " with a trailing space.
					for(int i = 1; i < args.length; i++) {
						msg = msg + args[i] + " ";
					}
					// Only players with this permission may use & colour codes; for others the
					// codes stay as typed.
					if(p.hasPermission("SimplePrivateMessage.Color")) {
						msg = ChatColor.translateAlternateColorCodes('&', msg);
					}
					if(p.getUniqueId() == t.getUniqueId()) {
						p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.Messages.SelfSending")));
					}else {
						String sending = ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.Messages.SendingMessage"));
						sending = sending.replace("%receiver%", t.getName());
						sending = sending.replace("%message%", msg);
						
						String receiving = ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.Messages.ReceivingMessage"));
						receiving = receiving.replace("%sender%", p.getName());
						receiving = receiving.replace("%message%", msg);
						
						p.sendMessage(prefix + sending);
						// Both directions are stored so either player can answer with the reply
						// command; a newer conversation overwrites the older entry.
						Main.lastPartner.put(p.getUniqueId(), t.getUniqueId()) ;
						t.sendMessage(prefix + receiving);
						Main.lastPartner.put(t.getUniqueId(), p.getUniqueId());
					}
				}else {
					p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.Messages.PlayerIsNotOnline")));
				}
			}
		}
		return true;
	}

}
