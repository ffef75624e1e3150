// Stand-in for Minecraft 1.21.5's FeatureSet (class_7699): only what this mod and the stand-in host use.
package net.minecraft;

public final class class_7699 {
}
