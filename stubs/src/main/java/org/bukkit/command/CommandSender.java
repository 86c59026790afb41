/*
 * Stand-in for the Bukkit API's CommandSender, not the real API: who runs a command and gets messages.
 */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
