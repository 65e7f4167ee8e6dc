// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
	private List<FireworkEffect> effects = new ArrayList<>();
	private int power;

	public void addEffect(FireworkEffect effect) {
		List<FireworkEffect> all = new ArrayList<>(effects);
		all.add(effect);
		effects = all;
	}

	public void setPower(int power) {
		this.power = power;
	}
}
