/*
 * Plugin entry point that prepares the config file, fills in default texts, builds the chat prefix
 * and registers the two command executors. The order in onEnable matters: the config and prefix
 * must be ready before the executors are created, because they copy Main.prefix and Main.cfg into
 * their own fields. The static lastPartner map is the state the two commands share, and it is held
 * in memory.
 */
package de.misalin.simpleprivatemessage.main;

import de.misalin.simpleprivatemessage.commands.MSG;
import de.misalin.simpleprivatemessage.commands.Reply;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static String prefix;
	
	static File ordner = new File("plugins//SimplePrivateMessage");
	static File file = new File("plugins//SimplePrivateMessage//config.yml");
	/**
	 * Loaded when the class is first initialised, before onEnable creates the folder or file. A
	 * missing file yields an empty configuration, which loadCfg then fills with defaults.
	 */
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	// Maps a player to the player they last exchanged a private message with
	public static HashMap<UUID, UUID> lastPartner = new HashMap<UUID, UUID>();
	public static Main plugin;
	
	
	@Override
	public void onEnable() {
		plugin = this;
		createCfg();
		loadCfg();
		
		// The added space separates the prefix from the text of every message the commands send.
		prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.General.Prefix")) + " ";
		
		Bukkit.getConsoleSender().sendMessage("§8=====================");
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.General.Prefix")));
		Bukkit.getConsoleSender().sendMessage("§7Coded by §eAcme-Studio");
		Bukkit.getConsoleSender().sendMessage("§8=====================");
		
		registerCommands();
		
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.General.Prefix")) + " "+ ChatColor.translateAlternateColorCodes('&', cfg.getString("SimplePrivateMessage.General.EnablingMessage")));
	}

	
	
	private void registerCommands() {
		getCommand("Msg").setExecutor(new MSG());
		getCommand("Reply").setExecutor(new Reply());
	}
	
	
	private void createCfg() {
		// mkdir creates only the last folder, so this relies on the plugins folder already
		// existing.
		if(!ordner.exists()) {
			ordner.mkdir();
		}
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void loadCfg() {
		// With copyDefaults on, save writes each default key that is missing from the file, while
		// values already present in the file are kept.
		cfg.options().copyDefaults(true);
		cfg.addDefault("SimplePrivateMessage.General.Prefix", "&7[&5MSG&7]");
		cfg.addDefault("SimplePrivateMessage.General.EnablingMessage", "&aThe plugin has been activated!");
		cfg.addDefault("SimplePrivateMessage.Messages.Usage", "&7Use /msg <name> <message>");				
		cfg.addDefault("SimplePrivateMessage.Messages.SendingMessage", "&7You &8-> &7%receiver% &8> &e%message%");
		cfg.addDefault("SimplePrivateMessage.Messages.ReceivingMessage", "&7%sender% &8-> &7You &8> &e%message%");
		cfg.addDefault("SimplePrivateMessage.Messages.SelfSending", "&cYou can not write to yourself!");
		cfg.addDefault("SimplePrivateMessage.Messages.PlayerIsNotOnline", "This player is not online!");
		cfg.addDefault("SimplePrivateMessage.Messages.NotMessages", "&cYou have not received any messages yet!");
		// Saving right away writes the defaults into the file so they can be edited there.
		saveCfg();
	}
	
	private void saveCfg() {
		try {
			// A failure is only printed; the defaults added in memory still apply, so the commands
			// keep their texts.
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
