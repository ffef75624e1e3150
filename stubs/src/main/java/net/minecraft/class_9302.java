// Stand-in for Minecraft 1.21.5's WrittenBookContentComponent (class_9302): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.List;

public record class_9302(class_9262<String> title, String author, int generation, List<class_9262<class_2561>> pages, boolean resolved) {
	@Override
	public String toString() {
		List<String> texts = pages.stream().map(page -> class_2519.method_23256(page.raw().getString()).toString()).toList();
		return "{title: " + class_2519.method_23256(title.raw()) + ", author: " + class_2519.method_23256(author) + ", pages: " + texts + "}";
	}
}
