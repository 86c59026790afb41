/*
 * Stand-in for the Bukkit API's JavaPlugin, not the real API: a plug-in's main class, its commands
 * as its plugin.yml declares them, and its config.yml in plugins/<name>/ with the jar's bundled
 * config.yml as its defaults.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private final Map<String, PluginCommand> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final File configFile;
	private YamlConfiguration config;

	protected JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getResource("plugin.yml"));
		((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet().forEach(name -> commands.put((String) name, new PluginCommand((String) name)));
		configFile = new File("plugins/" + description.get("name"), "config.yml");
	}

	public void onEnable() {
	}

	/** The command that plugin.yml declares under this name, in any case, or null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile);
			InputStream bundled = getResource("config.yml");
			if (bundled != null) {
				config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(bundled, StandardCharsets.UTF_8)));
			}
		}
		return config;
	}

	/** Copies the bundled config.yml to plugins/<name>/config.yml, only when that file is absent. */
	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		try (InputStream bundled = getResource("config.yml")) {
			if (bundled == null) {
				throw new IllegalArgumentException("The plug-in's jar holds no config.yml");
			}
			configFile.getParentFile().mkdirs();
			Files.copy(bundled, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}
}
