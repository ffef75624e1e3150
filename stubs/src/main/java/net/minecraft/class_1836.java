// Stand-in for Minecraft 1.21.5's TooltipType (class_1836): only what this mod and the stand-in host use.
package net.minecraft;

@FunctionalInterface
public interface class_1836 {
	boolean method_8035();
}
