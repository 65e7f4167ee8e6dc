// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.event;

/** The stand-in's PluginManager calls handlers by the event's type; the HandlerList is not used. */
public abstract class Event {
	private static final HandlerList handlers = new HandlerList();

	public HandlerList getHandlers() {
		return handlers;
	}
}
