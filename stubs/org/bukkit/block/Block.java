// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return world.getType(World.key(x, y, z));
	}

	public void setType(Material type) {
		world.setType(World.key(x, y, z), type);
	}

	/** A sign's state is a Sign with its lines; any other block's is a plain BlockState. */
	public BlockState getState() {
		Material type = getType();
		if (type == Material.SIGN_POST || type == Material.WALL_SIGN)
			return new Sign(this, world.getLines(World.key(x, y, z)));
		return new BlockState(this);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Block))
			return false;
		Block b = (Block) o;
		return world == b.world && x == b.x && y == b.y && z == b.z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}
}
