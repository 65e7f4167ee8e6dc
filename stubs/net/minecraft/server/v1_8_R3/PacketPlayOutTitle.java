// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}

	final EnumTitleAction action;
	final IChatBaseComponent text;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this(action, text, -1, -1, -1);
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.text = text;
	}
}
