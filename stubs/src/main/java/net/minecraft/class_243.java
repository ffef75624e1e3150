// Stand-in for Minecraft 1.21.5's Vec3d (class_243): only what this mod and the stand-in host use.
package net.minecraft;

public record class_243(double x, double y, double z) {
	public static class_243 method_24953(class_2382 pos) {
		return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
	}
}
