// Stand-in for Minecraft 1.21.5's ItemScatterer (class_1264): only what this mod and the stand-in host use.
package net.minecraft;

public class class_1264 {
	public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
		world.spawnEntity(new class_1542(world, x, y, z, stack));
	}
}
