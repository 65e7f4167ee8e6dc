// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityInsentient;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityTargetEvent;

public class CraftEntity implements Entity {
	private final UUID uuid = UUID.randomUUID();
	private final net.minecraft.server.v1_8_R3.Entity handle;
	private volatile Location location;
	private String customName;
	private boolean customNameVisible, canPickupItems = true;
	private Entity passenger;
	protected double health = 20, maxHealth = 20;

	public CraftEntity(Location location) {
		this(location, new EntityInsentient());
	}

	protected CraftEntity(Location location, net.minecraft.server.v1_8_R3.Entity handle) {
		this.location = location.clone();
		this.handle = handle;
	}

	public net.minecraft.server.v1_8_R3.Entity getHandle() {
		return handle;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		return true;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public void remove() {
		getWorld().getEntities().remove(this);
	}

	public void setCanPickupItems(boolean pickup) {
		canPickupItems = pickup;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// No range check; CraftBukkit throws IllegalArgumentException for health below 0 or above
		// the maximum.
		this.health = health;
	}

	public void setMaxHealth(double health) {
		// Current health is left as is; CraftBukkit lowers it to the new maximum when above it.
		maxHealth = health;
	}

	/** Host: the entity loses that much health. */
	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	/** Host: this mob takes the entity as its target. */
	public EntityTargetEvent target(Entity target) {
		return call(new EntityTargetEvent(this, target));
	}

	protected static <T extends Event> T call(T event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}
}
