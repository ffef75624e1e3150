// Stand-in for Minecraft 1.21.5's ServerPlayerEntity (class_3222): only what this mod and the stand-in host use.
package net.minecraft;

public class class_3222 extends class_1657 {
	public class_3222(class_1937 world, String name) {
		super(world, name);
	}
}
