// Stand-in for Minecraft 1.21.5's DrawContext (class_332): each call prints one line instead of drawing.
package net.minecraft;

public class class_332 {
	int offsetX;
	int offsetY;

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		System.out.printf("fill %d %d %d %d #%08X%n", x1 + offsetX, y1 + offsetY, x2 + offsetX, y2 + offsetY, color);
	}

	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		String string = text.getString();
		System.out.printf("text \"%s\" %d %d #%06X%n", string, x + offsetX, y + offsetY, color & 0xFFFFFF);
		return x + textRenderer.method_1727(string);
	}
}
