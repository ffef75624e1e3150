// Stand-in for Minecraft 1.21.5's ItemConvertible (class_1935): only what this mod and the stand-in host use.
package net.minecraft;

public interface class_1935 {
	class_1792 method_8389();
}
