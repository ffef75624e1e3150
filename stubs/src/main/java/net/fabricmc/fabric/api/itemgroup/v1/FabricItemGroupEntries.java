// Stand-in for Fabric API's FabricItemGroupEntries: a group's list, a set by item and components as in the game.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

public class FabricItemGroupEntries implements class_1761.class_7704 {
	private final List<class_1799> stacks = new ArrayList<>();

	@Override
	public void method_45421(class_1935 item) {
		class_1799 stack = new class_1799(item);
		if (stacks.stream().noneMatch(s -> class_1799.method_31577(s, stack))) stacks.add(stack);
	}

	public List<class_1799> getStacks() {
		return stacks;
	}
}
