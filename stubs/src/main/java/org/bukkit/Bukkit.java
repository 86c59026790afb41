/*
 * Stand-in for the Bukkit API's server access, not the real API: the online players and the console
 * of the server stand-in (StandInServer), with the members that the plug-ins call.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	/** The online players by their name in lower case; StandInServer adds and removes them. */
	static final Map<String, Player> players = new HashMap<>();
	private static final CommandSender console = message -> System.out.println(message);

	private Bukkit() {
	}

	/** The online player with this name, in any case, or null. */
	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	/** The online player with this UUID, or null once that player has quit. */
	public static Player getPlayer(UUID id) {
		return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
	}

	public static CommandSender getConsoleSender() {
		return console;
	}
}
