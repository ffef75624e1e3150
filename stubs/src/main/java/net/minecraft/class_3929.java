// Stand-in for Minecraft 1.21.5's HandledScreens (class_3929): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
	private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

	public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
		PROVIDERS.put(type, provider);
	}

	public static boolean isRegistered(class_3917<?> type) {
		return PROVIDERS.containsKey(type);
	}

	/** Opens the client screen for a handler, sized as a 427 x 240 window. */
	@SuppressWarnings("unchecked")
	static <M extends class_1703> class_465<M> create(class_3917<M> type, M handler, class_1661 inventory, class_2561 title) {
		class_465<M> screen = ((class_3930<M, class_465<M>>) PROVIDERS.get(type)).create(handler, inventory, title);
		screen.init(427, 240);
		return screen;
	}

	public interface class_3930<T extends class_1703, U extends class_437> {
		U create(T handler, class_1661 playerInventory, class_2561 title);
	}
}
