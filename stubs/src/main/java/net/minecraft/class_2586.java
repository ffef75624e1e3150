// Stand-in for Minecraft 1.21.5's BlockEntity (class_2586): only what this mod and the stand-in host use.
package net.minecraft;

public abstract class class_2586 {
	private final class_2591<?> type;
	protected class_1937 field_11863;
	protected final class_2338 field_11867;
	private final class_2680 cachedState;

	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
		this.type = type;
		this.field_11867 = pos;
		this.cachedState = state;
	}

	protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
	}

	protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
	}

	public class_2487 createNbt(class_7225.class_7874 registryLookup) {
		class_2487 nbt = new class_2487();
		method_11007(nbt, registryLookup);
		return nbt;
	}

	public void read(class_2487 nbt, class_7225.class_7874 registryLookup) {
		method_11014(nbt, registryLookup);
	}

	public class_2680 method_11010() {
		return cachedState;
	}

	public class_2591<?> getType() {
		return type;
	}

	/**
	 * markDirty does nothing in this stub, whereas the game's marks the chunk for saving and
	 * updates comparators.
	 */
	public void method_5431() {
	}

	public void method_31662(class_1937 world) {
		this.field_11863 = world;
	}
}
