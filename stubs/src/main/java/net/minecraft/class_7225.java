// Stand-in for Minecraft 1.21.5's RegistryWrapper (class_7225): only what this mod and the stand-in host use.
package net.minecraft;

public interface class_7225 {
	interface class_7874 {
	}
}
