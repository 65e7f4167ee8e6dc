// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Not a PlayerEvent here, unlike Bukkit, so PlayerEvent handlers miss it.
 */
public class PlayerInteractEntityEvent extends Event implements Cancellable {
	private final Player player;
	private final Entity clicked;
	private boolean cancelled;

	public PlayerInteractEntityEvent(Player player, Entity clicked) {
		this.player = player;
		this.clicked = clicked;
	}

	public Player getPlayer() {
		return player;
	}

	public Entity getRightClicked() {
		return clicked;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
