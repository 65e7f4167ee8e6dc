// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Sign extends BlockState {
	private final String[] lines;

	public Sign(Block block, String[] lines) {
		super(block);
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	/** Writes the lines to the block, while it is still a sign. */
	public boolean update() {
		Block block = getBlock();
		if (block.getType() != Material.SIGN_POST && block.getType() != Material.WALL_SIGN)
			return false;
		Location l = block.getLocation();
		block.getWorld().setLines(World.key(l.getBlockX(), l.getBlockY(), l.getBlockZ()), lines);
		return true;
	}
}
