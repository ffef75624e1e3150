// Stand-in for Minecraft 1.21.5's ItemPlacementContext (class_1750): only what this mod and the stand-in host use.
package net.minecraft;

public class class_1750 extends class_1838 {
	private final class_2338 placementPos;

	/** The clicked block when it is air, else the block on the hit face (always the top here), fixed as the context is made. */
	public class_1750(class_1838 context) {
		super(context.method_8045(), context.method_8036(), context.method_8041(), context.hit);
		class_2338 clicked = hit.pos();
		this.placementPos = method_8045().method_8320(clicked).method_26215() ? clicked : clicked.up();
	}

	@Override
	public class_2338 method_8037() {
		return placementPos;
	}
}
