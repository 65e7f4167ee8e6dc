package me.talrovel.Game;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import me.talrovel.Game.Arena.Arena;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the plug-in as the stand-in server loads it, on a server folder whose agreement is
 * accepted. Every test uses the same folder, emptied first: the plug-in keeps its files by path.
 */
abstract class ServerTest {
	static final File SERVER = new File(System.getProperty("java.io.tmpdir"), "dw-test-server");
	static final File DATA = new File(SERVER, "plugins/Game");

	Core plugin;
	CraftPlayer admin;

	@BeforeEach
	void start() throws IOException {
		Bukkit.reset();
		if (SERVER.exists())
			try (Stream<Path> files = Files.walk(SERVER.toPath())) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		DATA.mkdirs();
		Files.write(new File(DATA, "协议.txt").toPath(), "enable:true".getBytes(StandardCharsets.UTF_8));
		plugin = (Core) Bukkit.load(SERVER);
		admin = Bukkit.join("admin", true);
	}

	@AfterEach
	void stop() {
		Bukkit.getPluginManager().disablePlugin(plugin);
	}

	static World world() {
		return Bukkit.getWorld("world");
	}

	static Block block(int x, int y, int z) {
		return world().getBlockAt(x, y, z);
	}

	static YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(DATA, name + ".yml"));
	}

	/** Whether the player was sent a message holding the text, colour codes stripped. */
	static boolean saw(CraftPlayer p, String text) {
		return p.getMessages().stream().anyMatch(m -> ChatColor.stripColor(m).contains(text));
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		assertTrue(condition.getAsBoolean(), "timed out");
	}

	/** The threads that the action starts. */
	static Set<Thread> started(Runnable action) {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		action.run();
		Set<Thread> after = new HashSet<>(Thread.getAllStackTraces().keySet());
		after.removeAll(before);
		return after;
	}

	Arena arena(String name) {
		return plugin.getArena().getArena(name);
	}

	CraftPlayer player(String name) {
		return Bukkit.join(name, false);
	}

	/** Creates an arena with its lobby where the admin stands. */
	Arena create(String name) {
		admin.command("/dw create " + name);
		return arena(name);
	}

	/** /dw jump, so that the arena's timer has that many seconds left. */
	void jumpTo(Arena a, int left) {
		admin.command("/dw jump " + a.getArenaName() + " " + (a.getTicks() - left));
	}
}
