// Stand-in for Minecraft 1.21.5's Text (class_2561): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_2561 {
	/** The loaded en_us.json translations, filled by the loader. */
	Map<String, String> LANG = new HashMap<>();

	String getString();

	static class_5250 method_43470(String text) {
		return new class_5250(text, false);
	}

	static class_5250 method_43471(String key) {
		return new class_5250(key, true);
	}
}
