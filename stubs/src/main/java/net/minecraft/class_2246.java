// Stand-in for Minecraft 1.21.5's Blocks (class_2246): the vanilla blocks the stand-in host places.
package net.minecraft;

public class class_2246 {
	/**
	 * A plain block, unlike the game's AirBlock, which has no collision and no drops.
	 */
	public static final class_2248 field_10124 = register("air", 0f, false);
	public static final class_2248 field_10340 = register("stone", 1.5f, true);
	public static final class_2248 field_10566 = register("dirt", 0.5f, false);
	public static final class_2248 field_9987 = register("bedrock", -1f, false);

	private static class_2248 register(String id, float hardness, boolean toolRequired) {
		class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", id));
		class_4970.class_2251 settings = class_4970.class_2251.method_9637().method_63500(key).method_9632(hardness);
		return class_2378.method_39197(class_7923.field_41175, key, new class_2248(toolRequired ? settings.method_29292() : settings));
	}
}
