// Stand-in for Minecraft 1.21.5's NbtElement (class_2520): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.Optional;

public interface class_2520 {
	default Optional<String> method_68658() {
		return Optional.empty();
	}

	/** Strings and numbers never change, so only compounds and lists copy. */
	default class_2520 copy() {
		return this;
	}
}
