// Stand-in: the console host of stubs/. It starts the plug-in on the stand-in server as a server
// would, and reads what players do from standard input: a server's part and no more.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Lines: "NAME TEXT", where TEXT is a command (/...), "/tp X Y Z" or chat; "stop" or the end of
 * the input ends. The ops are the names in server/ops.txt, one a line.
 */
public class Console {
	public static void main(String[] args) throws Exception {
		File folder = new File(args.length > 0 ? args[0] : "server");
		folder.mkdirs();
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		CraftPlayer.screen = out::println;
		File opsFile = new File(folder, "ops.txt");
		Set<String> ops = new HashSet<>();
		if (opsFile.exists())
			for (String op : Files.readAllLines(opsFile.toPath(), StandardCharsets.UTF_8))
				ops.add(op.trim());
		JavaPlugin plugin = Bukkit.load(folder);
		Map<String, CraftPlayer> players = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split(" ", 2);
			if (words[0].isEmpty())
				continue;
			CraftPlayer p = players.computeIfAbsent(words[0], name -> Bukkit.join(name, ops.contains(name)));
			if (words.length < 2)
				continue;
			Inventory before = p.getOpenInventory().getTopInventory();
			String text = words[1].trim();
			if (text.startsWith("/tp ")) {
				String[] c = text.split(" +");
				p.teleport(new Location(p.getWorld(), Double.parseDouble(c[1]), Double.parseDouble(c[2]), Double.parseDouble(c[3])));
			} else if (text.startsWith("/")) {
				p.command(text);
			} else {
				for (Player online : Bukkit.getOnlinePlayers())
					online.sendMessage("<" + p.getName() + "> " + text);
			}
			Inventory after = p.getOpenInventory().getTopInventory();
			if (after != before && !after.getTitle().startsWith("container.")) {
				Thread.sleep(100);
				for (int i = 0; i < after.getSize(); i++)
					if (after.getItem(i) != null)
						out.println(p.getName() + ": [" + i + "] " + describe(after.getItem(i)));
			}
		}
		Bukkit.getPluginManager().disablePlugin(plugin);
		System.exit(0);
	}

	private static String describe(ItemStack item) {
		String name = item.getItemMeta().getDisplayName();
		String text = item.getType() + (name == null ? "" : " " + name);
		if (item.getItemMeta().getLore() != null)
			text += " " + item.getItemMeta().getLore();
		return ChatColor.stripColor(text);
	}
}
