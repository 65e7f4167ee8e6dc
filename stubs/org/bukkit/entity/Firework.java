// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Entity {
	FireworkMeta getFireworkMeta();

	void setFireworkMeta(FireworkMeta meta);
}
