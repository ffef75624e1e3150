// Stand-in for Minecraft 1.21.5's FeatureFlags (class_7701): only what this mod and the stand-in host use.
package net.minecraft;

public class class_7701 {
	public static final class_7699 field_40182 = new class_7699();
}
