// Stand-in for the Bukkit 1.8 server: an RGB colour.
package org.bukkit;

public final class Color {
	public static final Color ORANGE = fromRGB(255, 165, 0), YELLOW = fromRGB(255, 255, 0);
	private final int rgb;

	private Color(int rgb) { this.rgb = rgb; }
	/**
	 * No 0 to 255 range check here, unlike Bukkit, which throws.
	 */
	public static Color fromRGB(int r, int g, int b) { return new Color(r << 16 | g << 8 | b); }
}
