// Stand-in for Minecraft 1.21.5's ServerWorld (class_3218): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
	public class_3218(class_5321<class_1937> key) {
		super(key);
	}

	public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
		return players.stream().filter(predicate).map(p -> (class_3222) p).toList();
	}
}
