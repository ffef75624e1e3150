// Stand-in for Minecraft 1.21.5's BlockPos (class_2338): only what this mod and the stand-in host use.
package net.minecraft;

public class class_2338 extends class_2382 {
	public static final class_2338 field_10980 = new class_2338(0, 0, 0);

	public class_2338(int x, int y, int z) {
		super(x, y, z);
	}

	public class_2338 method_10062() {
		return this;
	}

	public class_2338 up() {
		return new class_2338(method_10263(), method_10264() + 1, method_10260());
	}
}
