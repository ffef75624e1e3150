// Stand-in for Minecraft 1.21.5's Item (class_1792): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 implements class_1935 {
	final int maxCount;
	final int maxDamage;
	final boolean pickaxe;
	private final String translationKey;

	public class_1792(class_1793 settings) {
		this.maxCount = settings.maxCount;
		this.maxDamage = settings.maxDamage;
		this.pickaxe = settings.pickaxe;
		class_2960 id = settings.key.method_29177();
		this.translationKey = "item." + id.namespace() + "." + id.path();
	}

	public class_1269 method_7884(class_1838 context) {
		return class_1269.field_5811;
	}

	@Deprecated
	public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
	}

	public class_2561 method_63680() {
		return class_2561.method_43471(translationKey);
	}

	@Override
	public class_1792 method_8389() {
		return this;
	}

	public static class class_1793 {
		class_5321<class_1792> key;
		int maxCount = 64;
		int maxDamage;
		boolean pickaxe;

		public class_1793 method_63686(class_5321<class_1792> key) {
			this.key = key;
			return this;
		}

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		/** A pickaxe: unstackable, worn down by use, and the right tool for every block. */
		public class_1793 pickaxe(int maxDamage) {
			this.maxCount = 1;
			this.maxDamage = maxDamage;
			this.pickaxe = true;
			return this;
		}
	}

	public interface class_9635 {
	}
}
