// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/** Stands for the player's client: titles and an opened book are what the player sees. */
public class PlayerConnection {
	private final CraftPlayer player;
	private String subtitle = "";

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		if (packet instanceof PacketPlayOutTitle) {
			PacketPlayOutTitle title = (PacketPlayOutTitle) packet;
			if (title.action == PacketPlayOutTitle.EnumTitleAction.SUBTITLE)
				subtitle = title.text.getText();
			else if (title.action == PacketPlayOutTitle.EnumTitleAction.TITLE)
				player.showTitle(title.text.getText(), subtitle);
		} else if (packet instanceof PacketPlayOutCustomPayload && ((PacketPlayOutCustomPayload) packet).channel.equals("MC|BOpen")) {
			player.showBook(player.getInventory().getItemInHand());
		}
	}
}
