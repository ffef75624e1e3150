// Stand-in for Minecraft 1.21.5's NamedScreenHandlerFactory (class_3908): only what this mod and the stand-in host use.
package net.minecraft;

public interface class_3908 extends class_1270 {
	class_2561 method_5476();
}
