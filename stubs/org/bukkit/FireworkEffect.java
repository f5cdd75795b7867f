// Stand-in for the Bukkit 1.8 server: a firework effect and its builder.
package org.bukkit;

import java.util.*;

public class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final Type type;
	private final List<Color> colors, fades;
	private final boolean flicker, trail;

	private FireworkEffect(Builder b) {
		type = b.type;
		colors = new ArrayList<>(b.colors);
		fades = new ArrayList<>(b.fades);
		flicker = b.flicker;
		trail = b.trail;
	}

	public static Builder builder() { return new Builder(); }

	public static final class Builder {
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<>(), fades = new ArrayList<>();
		private boolean flicker, trail;

		public Builder with(Type t) { type = t; return this; }
		public Builder withColor(Color... c) { colors.addAll(Arrays.asList(c)); return this; }
		public Builder withFade(Color... c) { fades.addAll(Arrays.asList(c)); return this; }
		public Builder flicker(boolean b) { flicker = b; return this; }
		public Builder trail(boolean b) { trail = b; return this; }

		/**
		 * Builds even when no colour was added, unlike Bukkit, which throws IllegalStateException
		 * for an effect without any colour.
		 */
		public FireworkEffect build() { return new FireworkEffect(this); }
	}
}
