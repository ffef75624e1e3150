// Stand-in for Minecraft 1.21.5's NbtString (class_2519): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.Optional;

public record class_2519(String value) implements class_2520 {
	public static class_2519 method_23256(String value) {
		return new class_2519(value);
	}

	@Override
	public Optional<String> method_68658() {
		return Optional.of(value);
	}

	@Override
	public String toString() {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
