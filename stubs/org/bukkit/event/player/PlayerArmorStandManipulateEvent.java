// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

public class PlayerArmorStandManipulateEvent extends PlayerInteractEntityEvent {
	public PlayerArmorStandManipulateEvent(Player player, ArmorStand clicked) {
		super(player, clicked);
	}
}
