// Stand-in for Minecraft 1.21.5's Screen (class_437): only what this mod and the stand-in host use.
package net.minecraft;

public abstract class class_437 {
	/** The console's shift key. */
	public static boolean shiftDown;
	protected final class_2561 field_22785;
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793 = new class_327();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public class_2561 getTitle() {
		return field_22785;
	}

	public static boolean method_25442() {
		return shiftDown;
	}

	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return false;
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		return false;
	}
}
