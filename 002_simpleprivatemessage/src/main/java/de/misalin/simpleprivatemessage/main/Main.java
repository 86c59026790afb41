/*
 * Plugin entry point that holds the shared static state: its own instance, the chat prefix and the
 * map of last conversation partners. onEnable loads the configuration, builds the prefix, prints a
 * console banner and then registers both command executors. The partner map is kept only in
 * memory.
 */
package de.misalin.simpleprivatemessage.main;

import de.misalin.simpleprivatemessage.commands.MSG;
import de.misalin.simpleprivatemessage.commands.Reply;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static String prefix;
	/**
	 * Maps a player's UUID to the UUID of the player they last exchanged messages with. Nothing
	 * here removes entries.
	 */
	public static HashMap<UUID, UUID> lastPartner = new HashMap<>();
	public static Main plugin;

	public void onEnable() {
		plugin = this;
		getConfig().options().copyDefaults(true);
		// Writes the bundled config file to disk if none exists yet.
		saveDefaultConfig();
		// A space is appended, so every outgoing line reads as the prefix, a space, then the text.
		prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix")) + " ";
		Bukkit.getConsoleSender().sendMessage("§8=====================");
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix")));
		Bukkit.getConsoleSender().sendMessage("§7Coded by §eAcme Studio");
		Bukkit.getConsoleSender().sendMessage("§8=====================");
		// Must come after the prefix is set, because the executors copy Main.prefix when they are
		// constructed.
		registerCommands();
		Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', getConfig().getString("EnablingMessage")));
	}

	private void registerCommands() {
		getCommand("Msg").setExecutor(new MSG());
		getCommand("Reply").setExecutor(new Reply());
	}
}
