// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreeper;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftFirework;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftVillager;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<String, Material> types = new ConcurrentHashMap<>();
	private final Map<String, String[]> signs = new ConcurrentHashMap<>();
	private final List<Entity> entities = new CopyOnWriteArrayList<>();
	private final List<ItemStack> drops = new CopyOnWriteArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		// A fixed spawn at 0, 64, 0 here; Bukkit returns the world's set spawn point.
		return new Location(this, 0, 64, 0);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		CraftEntity entity;
		// Only these four entity types spawn in this stub; Bukkit's server supports many more.
		if (clazz == Creeper.class)
			entity = new CraftCreeper(location);
		else if (clazz == Villager.class)
			entity = new CraftVillager(location);
		else if (clazz == ArmorStand.class)
			entity = new CraftArmorStand(location);
		else if (clazz == Firework.class)
			entity = new CraftFirework(location);
		else
			throw new IllegalArgumentException("Cannot spawn " + clazz.getSimpleName());
		entities.add(entity);
		return clazz.cast(entity);
	}

	public void dropItem(Location location, ItemStack item) {
		// Ignores the location and spawns no item entity; Bukkit returns the dropped Item.
		drops.add(item);
	}

	/** Host: the entities in this world and the items lying on its ground. */
	public List<Entity> getEntities() {
		return entities;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}

	// Host: block storage behind Block, BlockState and Sign; AIR where nothing was set.
	public static String key(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	public Material getType(String key) {
		return types.getOrDefault(key, Material.AIR);
	}

	public void setType(String key, Material type) {
		if (type == Material.AIR)
			types.remove(key);
		else
			types.put(key, type);
		if (type != Material.SIGN_POST && type != Material.WALL_SIGN)
			signs.remove(key);
	}

	public String[] getLines(String key) {
		String[] lines = signs.get(key);
		return lines == null ? new String[] { "", "", "", "" } : lines.clone();
	}

	public void setLines(String key, String[] lines) {
		signs.put(key, lines.clone());
	}
}
