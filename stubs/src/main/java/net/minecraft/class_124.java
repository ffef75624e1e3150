// Stand-in for Minecraft 1.21.5's Formatting (class_124): only what this mod and the stand-in host use.
package net.minecraft;

public enum class_124 {
	field_1054, field_1056, field_1063, field_1065, field_1075, field_1078, field_1080
}
