// Stand-in for Minecraft 1.21.5's Direction (class_2350): only what this mod and the stand-in host use.
package net.minecraft;

public enum class_2350 {
	DOWN, UP
}
