// Stand-in for Minecraft 1.21.5's BlockItem (class_1747): only what this mod and the stand-in host use.
package net.minecraft;

import standin.Loader;

public class class_1747 extends class_1792 {
	private final class_2248 block;

	public class_1747(class_2248 block, class_1792.class_1793 settings) {
		super(settings);
		this.block = block;
	}

	public class_2248 method_7711() {
		return block;
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		return method_7712(new class_1750(context));
	}

	public class_1269 method_7712(class_1750 context) {
		class_1269 result = class_1269.FAIL;
		class_1937 world = context.method_8045();
		class_2338 pos = context.method_8037();
		class_2680 state = block.method_9605(context);
		// Only air is accepted here, while the game also places into replaceable blocks and checks
		// whether the state may stand at the position.
		if (state != null && world.method_8320(pos).method_26215()) {
			world.method_8501(pos, state);
			context.method_8041().method_7934(1);
			result = class_1269.field_5812;
		}
		return Loader.onReturn(class_1747.class, "method_7712", new Object[] {context}, result);
	}
}
