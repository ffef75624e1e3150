// Stand-in for Minecraft 1.21.5's ServerPlayNetworkHandler (class_3244): only what this mod and the stand-in host use.
package net.minecraft;

public class class_3244 {
	public final class_3222 field_14140;

	public class_3244(class_3222 player) {
		this.field_14140 = player;
	}
}
