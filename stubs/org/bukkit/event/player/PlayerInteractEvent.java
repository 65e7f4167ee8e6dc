// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event implements Cancellable {
	private final Player player;
	private final Action action;
	private final Block clicked;
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, Block clicked) {
		this.player = player;
		this.action = action;
		this.clicked = clicked;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return clicked;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Only a flag here; Bukkit's setCancelled also denies use of the clicked block and the held
	 * item.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
