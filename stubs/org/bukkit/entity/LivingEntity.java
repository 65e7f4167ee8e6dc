// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
	void setCanPickupItems(boolean pickup);

	double getHealth();

	void setHealth(double health);

	void setMaxHealth(double health);
}
