// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	private static final Logger logger = Logger.getLogger("Minecraft");
	private static final Map<String, World> worlds = new ConcurrentHashMap<>();
	private static final List<CraftPlayer> players = new CopyOnWriteArrayList<>();
	private static PluginManager pluginManager;

	static {
		reset();
	}

	/** Host: a fresh server with one world named "world", no players and no plug-ins. */
	public static void reset() {
		worlds.clear();
		worlds.put("world", new World("world"));
		players.clear();
		pluginManager = new PluginManager();
	}

	/** Host: loads and enables the plug-in on the classpath in serverFolder/plugins/NAME/. */
	public static JavaPlugin load(File serverFolder) {
		return pluginManager.load(new File(serverFolder, "plugins"));
	}

	/** Host: the player NAME joins the server. */
	public static CraftPlayer join(String name, boolean op) {
		CraftPlayer player = new CraftPlayer(name, op, getWorld("world").getSpawnLocation());
		players.add(player);
		return player;
	}

	/** Host: the player leaves the online list after PlayerQuitEvent. */
	public static void quit(Player player) {
		players.remove(player);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Logger getLogger() {
		return logger;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public static List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	public static World getWorld(String name) {
		return worlds.get(name);
	}

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return pluginManager.dispatch(sender, commandLine);
	}
}
