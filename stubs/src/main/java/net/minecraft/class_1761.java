// Stand-in for Minecraft 1.21.5's ItemGroup (class_1761): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.function.Supplier;

public class class_1761 {
	private final Supplier<class_1799> icon;
	private final class_2561 displayName;
	private final class_7914 entryCollector;

	private class_1761(class_7913 builder) {
		this.icon = builder.icon;
		this.displayName = builder.displayName;
		this.entryCollector = builder.entryCollector;
	}

	public class_1799 getIcon() {
		return icon.get();
	}

	public class_2561 getDisplayName() {
		return displayName;
	}

	/** Runs the builder's entries into the given list. */
	public void collect(class_7704 entries) {
		// Passes a fixed context with no registry lookup and no permission, where the game passes
		// the enabled features, the operator flag and the registries.
		entryCollector.accept(new class_8128(class_7701.field_40182, false, null), entries);
	}

	public static class class_7913 {
		private Supplier<class_1799> icon;
		private class_2561 displayName;
		private class_7914 entryCollector;

		public class_7913 method_47320(Supplier<class_1799> icon) {
			this.icon = icon;
			return this;
		}

		public class_7913 method_47321(class_2561 displayName) {
			this.displayName = displayName;
			return this;
		}

		public class_7913 method_47317(class_7914 entryCollector) {
			this.entryCollector = entryCollector;
			return this;
		}

		public class_1761 method_47324() {
			return new class_1761(this);
		}
	}

	@FunctionalInterface
	public interface class_7914 {
		void accept(class_8128 displayContext, class_7704 entries);
	}

	public record class_8128(class_7699 comp_1251, boolean comp_1252, class_7225.class_7874 comp_1253) {
	}

	public interface class_7704 {
		void method_45421(class_1935 item);
	}
}
