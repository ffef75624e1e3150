// Stand-in for Minecraft 1.21.5's Block (class_2248): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.List;

import com.mojang.serialization.MapCodec;

public class class_2248 extends class_4970 implements class_1935 {
	public static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);
	private final class_2680 defaultState = new class_2680(this);

	public class_2248(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	protected MapCodec<? extends class_2248> method_53969() {
		return CODEC;
	}

	public final class_2680 method_9564() {
		return defaultState;
	}

	public class_2680 method_9605(class_1750 ctx) {
		return method_9564();
	}

	/** The block item whose block this is, or null. */
	@Override
	public class_1792 method_8389() {
		// Scans the registry and gives null when no block item matches, where the game caches the
		// item and gives air instead.
		for (class_1792 item : class_7923.field_41178.values()) {
			if (item instanceof class_1747 blockItem && blockItem.method_7711() == this) return item;
		}
		return null;
	}

	public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
		// Always drops one of the block's own item here, where the game rolls the block's loot
		// table.
		class_1792 item = state.method_26204().method_8389();
		return item == null ? List.of() : List.of(new class_1799(item));
	}

	public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
		if (!(world instanceof class_3218 serverWorld)) return;
		for (class_1799 stack : method_9609(state, serverWorld, pos, blockEntity, entity, tool)) {
			class_1264.method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
		}
	}
}
