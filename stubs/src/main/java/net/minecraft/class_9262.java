// Stand-in for Minecraft 1.21.5's RawFilteredPair (class_9262): only what this mod and the stand-in host use.
package net.minecraft;

import java.util.Optional;

public record class_9262<T>(T raw, Optional<T> filtered) {
}
