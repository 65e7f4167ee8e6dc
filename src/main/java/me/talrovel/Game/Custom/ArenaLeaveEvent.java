/*
 * Bukkit event for a player leaving an arena, whose constructor performs the leave itself: it
 * removes the player from the arena's player and alive lists, then refreshes the arena line and
 * the total, even if the event is never called.
 */
package me.talrovel.Game.Custom;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ArenaLeaveEvent extends Event{
	private static HandlerList handler = new HandlerList();
	
	private Player player;
	private Arena arena;
	
	public ArenaLeaveEvent(Player player, Arena arena) {
		this.player = player;
		this.arena = arena;
		arena.getArenaPlayerList().remove(player);
		arena.getAlivers().remove(player);
		arena.updateLine();
		Core.core.getArena().updateTotal();
	}
	
	public static HandlerList getHandlerList() {
		return handler;
	}
	
	@Override
	public HandlerList getHandlers() {
		return handler;
	}
	
	public Player getPlayer() {
		return this.player;
	}
	
	public Arena getArena() {
		return this.arena;
	}
}
