// Stand-in for Minecraft 1.21.5's Registry (class_2378): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2378<T> {
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new IdentityHashMap<>();

	public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
		registry.byId.put(key.method_29177(), value);
		registry.ids.put(value, key.method_29177());
		return value;
	}

	public T get(class_2960 id) {
		return byId.get(id);
	}

	public class_2960 getId(T value) {
		return ids.get(value);
	}

	public Collection<T> values() {
		return byId.values();
	}
}
