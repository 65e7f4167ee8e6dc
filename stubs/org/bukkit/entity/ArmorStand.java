// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends LivingEntity {
	void setVisible(boolean visible);

	void setSmall(boolean small);

	void setHelmet(ItemStack item);
}
