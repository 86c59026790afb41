/*
 * Stand-in for the Minecraft server that hosts a plug-in, not the real server. In the current folder
 * it loads the plug-in jar named on its command line, creates the main class that its plugin.yml
 * names and enables it, then reads typed lines from standard input until their end:
 *   join <name>, quit <name>, op <name>, and <name> /<command> <args...>
 * A message that a player receives is printed as "[<name>] <text>", console messages as they are.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

	private StandInServer() {
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		new File("plugins").mkdir();
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();

		Set<String> operators = new HashSet<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank()) {
				continue;
			}
			String[] words = line.trim().split("\\s+");
			// join, quit and op take one name; any other line is a player's command.
			String name = words[words.length - 1].toLowerCase(Locale.ROOT);
			switch (words.length == 2 ? words[0] : "") {
				case "join" -> {
					Player player = new Player(words[1]);
					player.setOp(operators.contains(name));
					Bukkit.players.put(name, player);
				}
				case "quit" -> Bukkit.players.remove(name);
				case "op" -> {
					operators.add(name);
					if (Bukkit.players.containsKey(name)) {
						Bukkit.players.get(name).setOp(true);
					}
				}
				default -> {
					Player player = Bukkit.getPlayer(words[0]);
					String label = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1) : "";
					PluginCommand command = plugin.getCommand(label);
					if (player == null) {
						System.out.println(words[0] + " is not online");
					} else if (command == null) {
						player.sendMessage("Unknown command.");
					} else {
						command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(words, 2, words.length));
					}
				}
			}
		}
	}
}
