// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;

public class CraftArmorStand extends CraftEntity implements ArmorStand {
	private boolean visible = true, small;
	private ItemStack helmet;

	public CraftArmorStand(Location location) {
		super(location);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setSmall(boolean small) {
		this.small = small;
	}

	public boolean isSmall() {
		return small;
	}

	public void setHelmet(ItemStack item) {
		helmet = item;
	}

	/**
	 * Null until set here; CraftBukkit gives an AIR stack for an empty head.
	 */
	public ItemStack getHelmet() {
		return helmet;
	}
}
