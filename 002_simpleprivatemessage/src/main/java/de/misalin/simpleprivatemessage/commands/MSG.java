/*
 * Handles the private-message command for player senders: the first argument names an online
 * recipient and the remaining arguments are joined into the text. Both sides get lines built from
 * configurable templates, and Main.lastPartner is set in both directions so either player can then
 * answer with the reply command. Senders that are not players get no response.
 */
package de.misalin.simpleprivatemessage.commands;

import de.misalin.simpleprivatemessage.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MSG implements CommandExecutor {

	/**
	 * Copied from Main.prefix when the executor is constructed, so Main must set the prefix before
	 * creating this object or this field stays null.
	 */
	String prefix = Main.prefix;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("Msg")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length == 0 || args.length == 1) {
					p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Usage")));
				} else if (args.length >= 2) {
					Player t = Bukkit.getPlayer(args[0]);
					if (t != null) {
						String msg = "";
						// Each word gets a trailing space, so args ["Bob", "hi", "there"] produce
						// "hi there " with one space at the end.
						for (int i = 1; i < args.length; i++) {
							msg += args[i] + " ";
						}
						// Without this permission, '&' codes typed by the player stay as literal
						// text.
						if (p.hasPermission("SimplePrivateMessage.Color")) {
							msg = ChatColor.translateAlternateColorCodes('&', msg);
						}
						if (p.getUniqueId() != t.getUniqueId()) {
							// The template is translated before the message is inserted, so this
							// call never converts color codes inside the player's text.
							String sending = ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("SendingMessage"));
							sending = sending.replace("%receiver%", t.getName());
							sending = sending.replace("%message%", msg);
							String receiving = ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("ReceivingMessage"));
							receiving = receiving.replace("%sender%", p.getName());
							receiving = receiving.replace("%message%", msg);
							p.sendMessage(prefix + sending);
							// Both entries are written so that either player's reply reaches the
							// other.
							Main.lastPartner.put(p.getUniqueId(), t.getUniqueId());
							t.sendMessage(prefix + receiving);
							Main.lastPartner.put(t.getUniqueId(), p.getUniqueId());
						} else {
							p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("SelfSending")));
						}
					} else {
						p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("PlayerIsNotOnline")));
					}
				}
			}
		}
		// Returns true on every path, so Bukkit never prints the command's usage line.
		return true;
	}
}
