// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftFirework extends CraftEntity implements Firework {
	private FireworkMeta meta = new FireworkMeta();

	public CraftFirework(Location location) {
		super(location);
	}

	public FireworkMeta getFireworkMeta() {
		return (FireworkMeta) meta.clone();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = (FireworkMeta) meta.clone();
	}
}
