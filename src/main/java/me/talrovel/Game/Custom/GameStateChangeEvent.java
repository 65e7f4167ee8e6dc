/*
 * Bukkit event carrying an arena and the state it moves to; the constructor only refreshes the
 * arena line and keeps the new state for listeners without applying it to the arena.
 */
package me.talrovel.Game.Custom;

import me.talrovel.Game.Arena.Arena;
import me.talrovel.Game.Arena.ArenaState;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GameStateChangeEvent extends Event{
	private static HandlerList handlers = new HandlerList();
	
	private Arena arena;
	private ArenaState newState;

	public GameStateChangeEvent(Arena arena, ArenaState newState) {
		this.arena = arena;
		this.newState = newState;
		arena.updateLine();
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public ArenaState getNewState() {
		return newState;
	}
	
	public Arena getArena() {
		return this.arena;
	}
}
