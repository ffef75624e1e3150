// Stand-in for Minecraft 1.21.5's CustomPayload (class_8710): only what this mod and the stand-in host use.
package net.minecraft;

public interface class_8710 {
	class_9154<? extends class_8710> method_56479();

	record class_9154<T extends class_8710>(class_2960 comp_2242) {
	}
}
