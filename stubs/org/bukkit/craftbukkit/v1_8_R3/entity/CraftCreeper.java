// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Creeper;

public class CraftCreeper extends CraftEntity implements Creeper {
	public CraftCreeper(Location location) {
		super(location);
	}
}
