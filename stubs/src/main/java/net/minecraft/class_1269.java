// Stand-in for Minecraft 1.21.5's ActionResult (class_1269): only what this mod and the stand-in host use.
package net.minecraft;

public sealed interface class_1269 permits class_1269.class_9860, class_1269.class_9859, class_1269.Fail {
	class_9860 field_5812 = new class_9860();
	class_9860 field_21466 = new class_9860();
	class_9859 field_5811 = new class_9859();
	Fail FAIL = new Fail();

	default boolean method_23665() {
		return this instanceof class_9860;
	}

	record class_9860() implements class_1269 {
	}

	record class_9859() implements class_1269 {
	}

	record Fail() implements class_1269 {
	}
}
