// Stand-in for Minecraft 1.21.5's NbtList (class_2499): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
	@Override
	public class_2499 copy() {
		class_2499 copy = new class_2499();
		for (class_2520 element : this) copy.add(element.copy());
		return copy;
	}
}
