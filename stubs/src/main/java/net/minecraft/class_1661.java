// Stand-in for Minecraft 1.21.5's PlayerInventory (class_1661): 36 slots, the first nine the hotbar.
package net.minecraft;

public class class_1661 implements class_1263 {
	public final class_1657 player;
	public final class_2371<class_1799> main = class_2371.method_10213(36, class_1799.field_8037);
	public int selectedSlot;

	public class_1661(class_1657 player) {
		this.player = player;
	}

	public class_1799 getMainHandStack() {
		return main.get(selectedSlot);
	}

	/** Merges into matching stacks, then fills empty slots; true when anything went in. */
	public boolean method_7394(class_1799 stack) {
		int before = stack.method_7947();
		for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
			for (int i = 0; i < main.size() && !stack.method_7960(); i++) {
				class_1799 current = main.get(i);
				if (pass == 0 && !current.method_7960() && class_1799.method_31577(current, stack)) {
					int moved = Math.min(stack.method_7947(), current.method_7914() - current.method_7947());
					current.method_7933(moved);
					stack.method_7934(moved);
				} else if (pass == 1 && current.method_7960()) {
					main.set(i, stack.method_7971(stack.method_7914()));
				}
			}
		}
		return stack.method_7947() < before;
	}

	@Override
	public int method_5439() {
		// Counts only the 36 main slots, while the game's player inventory also counts its armor
		// and offhand slots.
		return main.size();
	}

	@Override
	public boolean method_5442() {
		return main.stream().allMatch(class_1799::method_7960);
	}

	@Override
	public class_1799 method_5438(int slot) {
		return main.get(slot);
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		return class_1262.method_5430(main, slot, amount);
	}

	@Override
	public class_1799 method_5441(int slot) {
		return class_1262.method_5428(main, slot);
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		main.set(slot, stack);
	}

	@Override
	public void method_5431() {
	}

	@Override
	public boolean method_5443(class_1657 player) {
		return true;
	}

	@Override
	public void method_5448() {
		main.clear();
	}
}
