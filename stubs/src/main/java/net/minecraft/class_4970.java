// Stand-in for Minecraft 1.21.5's AbstractBlock (class_4970): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.function.Function;

import com.mojang.serialization.MapCodec;

public abstract class class_4970 {
	final class_2251 settings;

	protected class_4970(class_2251 settings) {
		this.settings = settings;
	}

	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		return class_1269.field_5811;
	}

	protected abstract MapCodec<? extends class_2248> method_53969();

	/**
	 * The blockFromSettings argument is ignored and a bare codec comes back, whereas the game
	 * builds a codec that creates the block from its settings.
	 */
	protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> blockFromSettings) {
		return new MapCodec<>();
	}

	public static class class_2251 {
		float hardness;
		boolean toolRequired;
		class_5321<class_2248> key;

		public static class_2251 method_9637() {
			return new class_2251();
		}

		public class_2251 method_63500(class_5321<class_2248> key) {
			this.key = key;
			return this;
		}

		public class_2251 method_9632(float strength) {
			this.hardness = strength;
			return this;
		}

		public class_2251 method_29292() {
			this.toolRequired = true;
			return this;
		}
	}

	public abstract static class class_4971 {
		private final class_2248 block;

		protected class_4971(class_2248 block) {
			this.block = block;
		}

		public class_2248 method_26204() {
			return block;
		}

		public float method_26214(class_1937 world, class_2338 pos) {
			return block.settings.hardness;
		}

		public boolean method_26215() {
			return block == class_2246.field_10124;
		}

		public boolean method_29291() {
			return block.settings.toolRequired;
		}

		public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) {
			return block.method_55766((class_2680) this, world, hit.pos(), player, hit);
		}
	}
}
