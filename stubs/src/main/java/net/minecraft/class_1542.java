// Stand-in for Minecraft 1.21.5's ItemEntity (class_1542): only what this mod and the stand-in host use.
package net.minecraft;

public class class_1542 extends class_1297 {
	private class_1799 stack;

	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		super(world, x, y, z);
		this.stack = stack;
	}

	public class_1799 method_6983() {
		return stack;
	}

	public void method_6979(class_1799 stack) {
		this.stack = stack;
	}

	@Override
	public class_2561 method_5477() {
		return stack.method_7964();
	}
}
