// Stand-in for Minecraft 1.21.5's NbtByte (class_2481): used by the stand-in's NbtCompound.
package net.minecraft;

public record class_2481(byte value) implements class_2520 {
	@Override
	public String toString() {
		return value + "b";
	}
}
