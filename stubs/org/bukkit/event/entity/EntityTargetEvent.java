// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityTargetEvent extends Event implements Cancellable {
	private final Entity entity, target;
	private boolean cancelled;

	public EntityTargetEvent(Entity entity, Entity target) {
		this.entity = entity;
		this.target = target;
	}

	public Entity getEntity() {
		return entity;
	}

	public Entity getTarget() {
		return target;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
