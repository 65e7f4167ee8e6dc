// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package net.minecraft.server.v1_8_R3;

public class GenericAttributes {
	public static final String MOVEMENT_SPEED = "generic.movementSpeed";
}
