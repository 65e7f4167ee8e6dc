/*
 * Bukkit event carrying the player and arena of a join, but building it already does the join: the
 * player is added to the arena's player and alive lists, and the arena line and total are
 * refreshed before any listener sees the event.
 */
package me.talrovel.Game.Custom;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Core;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ArenaJoinEvent extends Event{
	private static HandlerList handlers = new HandlerList();
	
	private Player player;
	private Arena arena;
	public ArenaJoinEvent(Player player, Arena arena) {
		this.player = player;
		this.arena = arena;
		arena.getArenaPlayerList().add(player);
		arena.getAlivers().add(player);
		arena.updateLine();
		Core.core.getArena().updateTotal();
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public Arena getArena() {
		return this.arena;
	}
	
	public Player getPlayer() {
		return this.player;
	}
}
