// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	/**
	 * Bukkit's Type also has BALL_LARGE, STAR and BURST; this stub lacks them.
	 */
	public enum Type {
		BALL, CREEPER
	}

	private final boolean flicker, trail;
	private final Type type;
	private final List<Color> colors;

	private FireworkEffect(boolean flicker, boolean trail, Type type, List<Color> colors) {
		this.flicker = flicker;
		this.trail = trail;
		this.type = type;
		this.colors = colors;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private boolean flicker, trail;
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<>();

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(flicker, trail, type, new ArrayList<>(colors));
		}
	}
}
