// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
	private final List<Object[]> handlers = new CopyOnWriteArrayList<>();
	private final Set<String> defaults = new HashSet<>();

	/** Host: reads plugin.yml from the classpath, creates the main class and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File pluginsFolder) {
		pluginsFolder.mkdirs();
		try (InputStream in = PluginManager.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> yml = (Map<String, Object>) new Yaml().load(in);
			Map<String, Map<String, Object>> perms = (Map<String, Map<String, Object>>) yml.get("permissions");
			if (perms != null)
				for (Map.Entry<String, Map<String, Object>> perm : perms.entrySet())
					if (Boolean.TRUE.equals(perm.getValue().get("default")))
						defaults.add(perm.getKey());
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
			String name = (String) yml.get("name");
			plugin.init(name, new File(pluginsFolder, name), (Map<String, Map<String, Object>>) yml.get("commands"));
			plugins.add(plugin);
			enablePlugin(plugin);
			return plugin;
		} catch (Exception e) {
			throw new IllegalStateException("Could not load plugin.yml's main class", e);
		}
	}

	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled())
			return;
		try {
			((JavaPlugin) plugin).setEnabled(true);
		} catch (Throwable t) {
			Bukkit.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), t);
		}
	}

	/** Calls onDisable once; the plug-in's listeners and commands are gone after it. */
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled())
			return;
		try {
			((JavaPlugin) plugin).setEnabled(false);
		} catch (Throwable t) {
			Bukkit.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
		}
		for (Object[] handler : handlers)
			if (handler[0] == plugin)
				handlers.remove(handler);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here; Bukkit also registers non-public @EventHandler
		// methods declared on the listener's class.
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
				handlers.add(new Object[] { plugin, listener, method });
	}

	/** Calls each handler whose parameter type the event is an instance of; a throw is logged. */
	public void callEvent(Event event) {
		// Handlers run in registration order, with no EventPriority or ignoreCancelled as in
		// Bukkit.
		for (Object[] handler : handlers) {
			Method method = (Method) handler[2];
			if (!((Plugin) handler[0]).isEnabled() || !method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				method.invoke(handler[1], event);
			} catch (InvocationTargetException e) {
				Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + ((Plugin) handler[0]).getName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Nodes that plugin.yml declares default: true, which every player has. */
	public Set<String> getDefaultPermissions() {
		// Unlike Bukkit's getDefaultPermissions(boolean op), which returns Permission objects,
		// this gives node names that apply to ops and non-ops alike.
		return defaults;
	}

	/** Host: "/label args..." goes to an enabled plug-in's command; any other is unknown. */
	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.replaceFirst("^/", "").trim().split(" +");
		for (JavaPlugin plugin : plugins) {
			// Aliases from plugin.yml are not looked up here, unlike Bukkit's command map.
			PluginCommand command = plugin.getCommand(words[0].toLowerCase());
			if (plugin.isEnabled() && command != null)
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}
}
