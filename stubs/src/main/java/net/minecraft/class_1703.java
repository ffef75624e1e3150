// Stand-in for Minecraft 1.21.5's ScreenHandler (class_1703): only what this mod and the stand-in host use.
package net.minecraft;

public abstract class class_1703 {
	final class_3917<?> type;
	public final int syncId;
	public final class_2371<class_1735> field_7761 = class_2371.of();
	/** The handler on the client side of an open screen, kept in step by method_7623. */
	class_1703 client;

	protected class_1703(class_3917<?> type, int syncId) {
		this.type = type;
		this.syncId = syncId;
	}

	protected class_1735 method_7621(class_1735 slot) {
		slot.field_7874 = field_7761.size();
		field_7761.add(slot);
		return slot;
	}

	/** Merges into matching stacks of the range first, then puts the rest into the first empty slot that accepts it. */
	protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
		boolean moved = false;
		int step = fromLast ? -1 : 1;
		int first = fromLast ? endIndex - 1 : startIndex;
		for (int i = first; i >= startIndex && i < endIndex && !stack.method_7960() && stack.method_7914() > 1; i += step) {
			class_1735 slot = field_7761.get(i);
			class_1799 current = slot.method_7677();
			int room = Math.min(slot.method_7675(), current.method_7914()) - current.method_7947();
			if (!current.method_7960() && class_1799.method_31577(stack, current) && room > 0) {
				int amount = Math.min(room, stack.method_7947());
				current.method_7933(amount);
				stack.method_7934(amount);
				slot.method_7668();
				moved = true;
			}
		}
		for (int i = first; i >= startIndex && i < endIndex && !stack.method_7960(); i += step) {
			class_1735 slot = field_7761.get(i);
			if (!slot.method_7681() && slot.method_7680(stack)) {
				slot.method_53512(stack.method_7971(Math.min(slot.method_7675(), stack.method_7914())));
				return true;
			}
		}
		return moved;
	}

	public void method_7623() {
		if (client == null) return;
		for (int i = 0; i < field_7761.size(); i++) {
			client.field_7761.get(i).method_7673(field_7761.get(i).method_7677().method_7972());
		}
	}

	public abstract boolean method_7597(class_1657 player);

	public abstract class_1799 method_7601(class_1657 player, int slot);

	/** Shift-click: quick-moves until the slot is empty or holds another item, as the game does. */
	public void quickMoveAll(class_1657 player, int slot) {
		class_1799 moved = method_7601(player, slot);
		while (!moved.method_7960() && moved.method_7909() == field_7761.get(slot).method_7677().method_7909()) {
			moved = method_7601(player, slot);
		}
		method_7623();
	}
}
