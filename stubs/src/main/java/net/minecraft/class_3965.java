// Stand-in for Minecraft 1.21.5's BlockHitResult (class_3965): only what this mod and the stand-in host use.
package net.minecraft;

public record class_3965(class_2338 pos, class_2350 side) {
}
