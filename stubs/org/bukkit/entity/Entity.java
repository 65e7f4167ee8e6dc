// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	UUID getUniqueId();

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	void setCustomName(String name);

	String getCustomName();

	void setCustomNameVisible(boolean flag);

	boolean setPassenger(Entity passenger);

	Entity getPassenger();

	void remove();
}
