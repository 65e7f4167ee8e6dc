// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private String name;
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private boolean enabled;
	private FileConfiguration config;

	/** Host: what the server gives the plug-in from plugin.yml before enabling it. */
	public final void init(String name, File dataFolder, Map<String, Map<String, Object>> commands) {
		this.name = name;
		this.dataFolder = dataFolder;
		if (commands != null)
			for (Map.Entry<String, Map<String, Object>> command : commands.entrySet())
				this.commands.put(command.getKey(), new PluginCommand(command.getKey(),
						command.getValue() == null ? null : (String) command.getValue().get("usage"), this));
	}

	/** Host: sets the flag, then calls onEnable or onDisable. */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final String getName() {
		return name;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	/** Null for a command that plugin.yml doesn't declare. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** Copies the bundled config.yml when the data folder has none. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists())
			return;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null)
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
}
