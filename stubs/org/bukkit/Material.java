// Stand-in for the Bukkit 1.8 server: the materials the plugin names, with their 1.8 ids.
package org.bukkit;

public enum Material {
	AIR(0), LOG(17), GLASS(20), WOOL(35), BROWN_MUSHROOM(39), RED_MUSHROOM(40), TORCH(50), REDSTONE_TORCH_ON(76),
	IRON_FENCE(101), COBBLE_WALL(139), ANVIL(145), ARROW(262), IRON_SWORD(267, 1), WOOD_SWORD(268, 1),
	STONE_SWORD(272, 1), STONE_PICKAXE(274, 1), STONE_AXE(275, 1), DIAMOND_SWORD(276, 1), BOWL(281),
	MUSHROOM_SOUP(282, 1), GOLD_SWORD(283, 1), LEATHER_HELMET(298, 1), LEATHER_CHESTPLATE(299, 1),
	LEATHER_LEGGINGS(300, 1), LEATHER_BOOTS(301, 1), CHAINMAIL_HELMET(302, 1), CHAINMAIL_CHESTPLATE(303, 1),
	CHAINMAIL_LEGGINGS(304, 1), CHAINMAIL_BOOTS(305, 1), IRON_HELMET(306, 1), IRON_CHESTPLATE(307, 1),
	IRON_LEGGINGS(308, 1), IRON_BOOTS(309, 1), DIAMOND_HELMET(310, 1), DIAMOND_CHESTPLATE(311, 1),
	DIAMOND_LEGGINGS(312, 1), DIAMOND_BOOTS(313, 1), GOLD_HELMET(314, 1), GOLD_CHESTPLATE(315, 1),
	GOLD_LEGGINGS(316, 1), GOLD_BOOTS(317, 1), WATER_BUCKET(326, 1), LAVA_BUCKET(327, 1), REDSTONE(331),
	INK_SACK(351), ENDER_PEARL(368, 16), BLAZE_ROD(369), POTION(373, 1), SKULL_ITEM(397), ENCHANTED_BOOK(403, 1);

	private final int id, maxStack;

	Material(int id) { this(id, 64); }

	Material(int id, int maxStack) {
		this.id = id;
		this.maxStack = maxStack;
	}

	public int getMaxStackSize() { return maxStack; }

	public static Material getMaterial(int id) {
		for (Material m : values())
			if (m.id == id)
				return m;
		return null;
	}

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
