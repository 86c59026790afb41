/*
 * Sends a message to the player recorded as the sender's last partner in Main.lastPartner, reusing
 * the same configurable templates as the message command. The partner is looked up by UUID and
 * must be online. After sending, the recipient's entry is pointed back at the sender, so they can
 * answer in turn.
 */
package de.misalin.simpleprivatemessage.commands;

import de.misalin.simpleprivatemessage.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reply implements CommandExecutor {

	String prefix = Main.prefix;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("Reply")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (Main.lastPartner.containsKey(p.getUniqueId())) {
					// Bukkit.getPlayer by UUID returns null when that player is offline, which
					// leads to the PlayerIsNotOnline branch.
					Player target = Bukkit.getPlayer(Main.lastPartner.get(p.getUniqueId()));
					if (target != null) {
						String msg = "";
						// Joins every argument from index 0. With no arguments msg stays empty and
						// an empty message is still sent.
						for (int i = 0; i < args.length; i++) {
							msg += args[i] + " ";
						}
						if (p.hasPermission("SimplePrivateMessage.Color")) {
							msg = ChatColor.translateAlternateColorCodes('&', msg);
						}
						String sending = ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("SendingMessage"));
						sending = sending.replace("%receiver%", target.getName());
						sending = sending.replace("%message%", msg);
						String receiving = ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("ReceivingMessage"));
						receiving = receiving.replace("%sender%", p.getName());
						receiving = receiving.replace("%message%", msg);
						p.sendMessage(prefix + sending);
						// Only the recipient's entry changes here; the sender's entry already
						// points at this target.
						Main.lastPartner.put(target.getUniqueId(), p.getUniqueId());
						target.sendMessage(prefix + receiving);
					} else {
						p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("PlayerIsNotOnline")));
					}
				} else {
					// Shown when the sender has not yet sent or received any message.
					p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("NotMessages")));
				}
			}
		}
		return true;
	}
}
