// Stand-in for Minecraft 1.21.5's Items (class_1802): the vanilla items this mod and the stand-in host use.
package net.minecraft;

public class class_1802 {
	public static final class_1792 field_8360 = register("written_book", new class_1792.class_1793().method_7889(16));
	public static final class_1792 field_8647 = register("wooden_pickaxe", new class_1792.class_1793().pickaxe(59));
	public static final class_1792 field_8387 = register("stone_pickaxe", new class_1792.class_1793().pickaxe(131));
	public static final class_1792 field_8403 = register("iron_pickaxe", new class_1792.class_1793().pickaxe(250));
	public static final class_1792 field_8377 = register("diamond_pickaxe", new class_1792.class_1793().pickaxe(1561));
	public static final class_1792 field_22024 = register("netherite_pickaxe", new class_1792.class_1793().pickaxe(2031));

	static {
		for (class_2248 block : new class_2248[] {class_2246.field_10340, class_2246.field_10566, class_2246.field_9987}) {
			class_5321<class_1792> key = key(class_7923.field_41175.getId(block).path());
			// These block items get an item-prefixed translation key here, while the game's block
			// items use the block's key.
			class_2378.method_39197(class_7923.field_41178, key, new class_1747(block, new class_1792.class_1793().method_63686(key)));
		}
	}

	private static class_5321<class_1792> key(String id) {
		return class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", id));
	}

	private static class_1792 register(String id, class_1792.class_1793 settings) {
		return class_2378.method_39197(class_7923.field_41178, key(id), new class_1792(settings.method_63686(key(id))));
	}
}
