// Stand-in for Minecraft 1.21.5's BlockEntityType (class_2591): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.function.BiFunction;

public class class_2591<T extends class_2586> {
	private final BiFunction<class_2338, class_2680, ? extends T> factory;

	public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory) {
		this.factory = factory;
	}

	public T instantiate(class_2338 pos, class_2680 state) {
		return factory.apply(pos, state);
	}
}
