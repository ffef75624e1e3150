// Stand-in for Minecraft 1.21.5's DataComponentTypes (class_9334): only what this mod and the stand-in host use.
package net.minecraft;

public class class_9334 {
	public static final class_9331<class_9279> field_49628 = new class_9331<>() {
	};
	public static final class_9331<class_9302> field_49606 = new class_9331<>() {
	};
}
