// Stand-in for Minecraft 1.21.5's NbtInt (class_2497): used by the stand-in's NbtCompound.
package net.minecraft;

public record class_2497(int value) implements class_2520 {
	@Override
	public String toString() {
		return Integer.toString(value);
	}
}
