// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit;

/**
 * Holds only some of Bukkit's materials; other ids give null here.
 */
public enum Material {
	AIR(0), STONE(1), GRASS(2), COBBLESTONE(4), BEDROCK(7), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), LEAVES(18),
	LONG_GRASS(31), WOOL(35), TNT(46), DIAMOND_ORE(56), SIGN_POST(63), WALL_SIGN(68), ENDER_CHEST(130), LEAVES_2(161),
	APPLE(260), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), GOLD_AXE(286), STORAGE_MINECART(342),
	POTION(373), WRITTEN_BOOK(387), EMERALD(388), ENCHANTED_BOOK(403);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values())
			if (m.id == id)
				return m;
		return null;
	}
}
