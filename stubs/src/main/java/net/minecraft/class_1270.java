// Stand-in for Minecraft 1.21.5's ScreenHandlerFactory (class_1270): only what this mod and the stand-in host use.
package net.minecraft;

public interface class_1270 {
	class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
