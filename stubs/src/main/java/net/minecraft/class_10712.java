// Stand-in for Minecraft 1.21.5's TooltipDisplayComponent (class_10712): only what this mod and the stand-in host use.
package net.minecraft;

public record class_10712() {
}
