// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package net.minecraft.server.v1_8_R3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EntityInsentient extends Entity {
	private final Map<String, AttributeInstance> attributes = new ConcurrentHashMap<>();

	public AttributeInstance getAttributeInstance(String attribute) {
		return attributes.computeIfAbsent(attribute, a -> new AttributeInstance());
	}
}
