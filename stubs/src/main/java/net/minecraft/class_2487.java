// Stand-in for Minecraft 1.21.5's NbtCompound (class_2487): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 implements class_2520 {
	private final Map<String, class_2520> entries = new LinkedHashMap<>();

	public void method_10582(String key, String value) {
		entries.put(key, new class_2519(value));
	}

	public void method_10569(String key, int value) {
		entries.put(key, new class_2497(value));
	}

	public void method_10556(String key, boolean value) {
		putByte(key, (byte) (value ? 1 : 0));
	}

	public void putByte(String key, byte value) {
		entries.put(key, new class_2481(value));
	}

	public class_2520 method_10566(String key, class_2520 element) {
		return entries.put(key, element);
	}

	public class_2520 method_10580(String key) {
		return entries.get(key);
	}

	public boolean method_10545(String key) {
		return entries.containsKey(key);
	}

	public Optional<String> method_10558(String key) {
		return entries.get(key) instanceof class_2519 s ? Optional.of(s.value()) : Optional.empty();
	}

	/**
	 * Only int and byte entries give a number here, so a short or long entry gives empty, unlike
	 * the game's compound, which converts any numeric entry.
	 */
	public Optional<Integer> method_10550(String key) {
		class_2520 element = entries.get(key);
		if (element instanceof class_2497 i) return Optional.of(i.value());
		if (element instanceof class_2481 b) return Optional.of((int) b.value());
		return Optional.empty();
	}

	public Optional<Boolean> method_10577(String key) {
		return method_10550(key).map(v -> v != 0);
	}

	@Override
	public class_2487 copy() {
		class_2487 copy = new class_2487();
		entries.forEach((k, v) -> copy.entries.put(k, v.copy()));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2487 other && entries.equals(other.entries);
	}

	@Override
	public int hashCode() {
		return entries.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		entries.forEach((k, v) -> sb.append(sb.length() > 1 ? ", " : "").append(k).append(": ").append(v));
		return sb.append('}').toString();
	}
}
