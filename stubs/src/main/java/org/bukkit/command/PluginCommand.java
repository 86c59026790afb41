/*
 * Stand-in for the Bukkit API's PluginCommand, not the real API: a command that a plugin.yml declares,
 * with the executor that the plug-in sets.
 */
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
