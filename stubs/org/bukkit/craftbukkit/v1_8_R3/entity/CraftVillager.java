// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Villager;

public class CraftVillager extends CraftEntity implements Villager {
	private boolean adult;
	private Profession profession;

	public CraftVillager(Location location) {
		super(location);
	}

	public void setAdult() {
		adult = true;
	}

	public boolean isAdult() {
		return adult;
	}

	public void setProfession(Profession profession) {
		this.profession = profession;
	}

	public Profession getProfession() {
		return profession;
	}
}
