// Stand-in for Minecraft 1.21.5's BlockWithEntity (class_2237): only what this mod and the stand-in host use.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2237 extends class_2248 implements class_2343 {
	protected class_2237(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	protected abstract MapCodec<? extends class_2237> method_53969();
}
