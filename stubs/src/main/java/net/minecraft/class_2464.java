// Stand-in for Minecraft 1.21.5's BlockRenderType (class_2464): only what this mod and the stand-in host use.
package net.minecraft;

public enum class_2464 {
	field_11458
}
