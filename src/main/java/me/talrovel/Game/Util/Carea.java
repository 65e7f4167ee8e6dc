package me.talrovel.Game.Util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class Carea {
	/**
	 * Stores the location as "world|x|y|z", the form that signs and shops are stored in.
	 */
	public static void createLocation(String file, String path, Location loc) {
		Cfile.setFile(file, path, loc.getWorld().getName() + "|" + loc.getX() + "|" + loc.getY() + "|" + loc.getZ());
	}
	
	/**
	 * Throws NullPointerException when nothing is stored at the path.
	 */
	public static Location getLocation(String file, String path) {
		return getLocation(Cfile.getConfig(file).getString(path));
	}
	
	public static Location getLocation(String s) {
		String[] loc = s.split("\\|");
		return new Location(Bukkit.getWorld(loc[0]), Double.parseDouble(loc[1]), Double.parseDouble(loc[2]), Double.parseDouble(loc[3]));
	}
	
	/**
	 * Every block of the box between the two corners, both included.
	 */
	public static List<Block> select(Location pos1, Location pos2, World world) {
		List<Block> blocks = new ArrayList<>();
		for(int x = Math.min(pos1.getBlockX(), pos2.getBlockX()); x <= Math.max(pos1.getBlockX(), pos2.getBlockX()); x++)
			for(int y = Math.min(pos1.getBlockY(), pos2.getBlockY()); y <= Math.max(pos1.getBlockY(), pos2.getBlockY()); y++)
				for(int z = Math.min(pos1.getBlockZ(), pos2.getBlockZ()); z <= Math.max(pos1.getBlockZ(), pos2.getBlockZ()); z++)
					blocks.add(world.getBlockAt(x, y, z));
		return blocks;
	}
}
