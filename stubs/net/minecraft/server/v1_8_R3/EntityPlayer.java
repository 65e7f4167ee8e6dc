// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer extends Entity {
	public final PlayerConnection playerConnection;

	public EntityPlayer(CraftPlayer player) {
		this.playerConnection = new PlayerConnection(player);
	}
}
