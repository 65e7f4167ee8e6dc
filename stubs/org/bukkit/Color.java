// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit;

public final class Color {
	public static final Color WHITE = new Color(0xFFFFFF);
	public static final Color RED = new Color(0xFF0000);
	public static final Color BLUE = new Color(0x0000FF);
	public static final Color ORANGE = new Color(0xFFA500);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}
}
