// Stand-in for Minecraft 1.21.5's ItemStack (class_1799): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);
	private final class_1792 item;
	private int count;
	private int damage;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item == null ? null : item.method_8389();
		this.count = count;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public class_1792 method_7909() {
		return item;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public void method_7939(int count) {
		this.count = count;
	}

	public void method_7933(int amount) {
		count += amount;
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	public int method_7914() {
		return item == null ? 64 : item.maxCount;
	}

	public int method_7919() {
		return damage;
	}

	public void method_7974(int damage) {
		// Only clamps below zero in this stub; the game also caps damage at the stack's maximum
		// damage.
		this.damage = Math.max(0, damage);
	}

	public int method_7936() {
		return item == null ? 0 : item.maxDamage;
	}

	public boolean method_7963() {
		return method_7936() > 0;
	}

	public boolean method_7951(class_2680 state) {
		// Any pickaxe counts as right for every block, and any stack for blocks that need no tool,
		// while the game asks the item's tool rules only.
		return !method_7960() && item.pickaxe || !state.method_29291();
	}

	public class_1799 method_7972() {
		return method_46651(count);
	}

	public class_1799 method_46651(int count) {
		if (method_7960()) return field_8037;
		class_1799 copy = new class_1799(item, count);
		copy.damage = damage;
		copy.components.putAll(components);
		return copy;
	}

	public class_1799 method_7971(int amount) {
		int taken = Math.min(amount, method_7947());
		class_1799 split = method_46651(taken);
		method_7934(taken);
		return split;
	}

	public static boolean method_31577(class_1799 a, class_1799 b) {
		return a.item == b.item && a.damage == b.damage && a.components.equals(b.components);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<T> type, T value) {
		return (T) components.put(type, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58694(class_9331<T> type) {
		return (T) components.get(type);
	}

	public class_2561 method_7964() {
		return item.method_63680();
	}

	public class_2520 method_57376(class_7225.class_7874 registries, class_2520 prefix) {
		class_2487 nbt = (class_2487) prefix;
		// Writes damage and custom data as top-level keys, where the game nests components under a
		// components key.
		nbt.method_10582("id", class_7923.field_41178.getId(item).toString());
		nbt.method_10569("count", count);
		if (damage > 0) nbt.method_10569("damage", damage);
		class_9279 customData = method_58694(class_9334.field_49628);
		if (customData != null) nbt.method_10566("custom_data", customData.method_57461());
		return nbt;
	}

	public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
		if (!(nbt instanceof class_2487 tag)) return Optional.empty();
		class_1792 item = class_7923.field_41178.get(class_2960.parse(tag.method_10558("id").orElse("")));
		if (item == null) return Optional.empty();
		class_1799 stack = new class_1799(item, tag.method_10550("count").orElse(1));
		stack.damage = tag.method_10550("damage").orElse(0);
		if (tag.method_10580("custom_data") instanceof class_2487 customData) {
			stack.method_57379(class_9334.field_49628, class_9279.method_57456(customData));
		}
		return Optional.of(stack);
	}

	@Override
	public String toString() {
		if (method_7960()) return "empty";
		String text = count + " " + class_7923.field_41178.getId(item);
		if (damage > 0 || item.maxDamage > 0) text += " damage " + damage + "/" + item.maxDamage;
		class_9279 customData = method_58694(class_9334.field_49628);
		class_9302 bookContent = method_58694(class_9334.field_49606);
		if (bookContent != null) text += " " + bookContent;
		return customData == null ? text : text + " " + customData;
	}
}
