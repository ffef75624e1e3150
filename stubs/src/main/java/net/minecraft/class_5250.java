// Stand-in for Minecraft 1.21.5's MutableText (class_5250): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
	private final String content;
	private final boolean translatable;
	private final List<class_2561> siblings = new ArrayList<>();

	class_5250(String content, boolean translatable) {
		this.content = content;
		this.translatable = translatable;
	}

	/** Style is not drawn by the console, so formatting leaves the text as it is. */
	public class_5250 method_27692(class_124 formatting) {
		return this;
	}

	public class_5250 method_27695(class_124... formattings) {
		return this;
	}

	public class_5250 method_10852(class_2561 text) {
		siblings.add(text);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder sb = new StringBuilder(translatable ? LANG.getOrDefault(content, content) : content);
		for (class_2561 sibling : siblings) sb.append(sibling.getString());
		return sb.toString();
	}
}
