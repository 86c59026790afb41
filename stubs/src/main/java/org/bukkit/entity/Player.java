/*
 * Stand-in for the Bukkit API's Player, not the real API: an online player of the server stand-in.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	/** Made from the name, so a player keeps one UUID. */
	private final UUID id;
	private boolean op;

	public Player(String name) {
		this.name = name;
		id = UUID.nameUUIDFromBytes(name.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** No permission is declared here, and an undeclared permission is granted to operators only. */
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
