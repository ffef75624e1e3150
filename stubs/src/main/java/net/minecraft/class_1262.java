// Stand-in for Minecraft 1.21.5's Inventories (class_1262): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.List;

public class class_1262 {
	public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
		class_2499 list = new class_2499();
		for (int i = 0; i < stacks.size(); i++) {
			if (stacks.get(i).method_7960()) continue;
			class_2487 entry = new class_2487();
			entry.putByte("Slot", (byte) i);
			list.add(stacks.get(i).method_57376(registries, entry));
		}
		nbt.method_10566("Items", list);
		return nbt;
	}

	public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
		if (!(nbt.method_10580("Items") instanceof class_2499 list)) return;
		for (class_2520 element : list) {
			int slot = ((class_2487) element).method_10550("Slot").orElse(0) & 255;
			if (slot < stacks.size()) stacks.set(slot, class_1799.method_57360(registries, element).orElse(class_1799.field_8037));
		}
	}

	public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
		return slot >= 0 && slot < stacks.size() && amount > 0 ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
	}

	public static class_1799 method_5428(List<class_1799> stacks, int slot) {
		return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
	}
}
