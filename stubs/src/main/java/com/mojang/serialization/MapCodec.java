// Stand-in for DataFixerUpper's MapCodec (not served by any registry here): no members beyond what compiles.
package com.mojang.serialization;

public class MapCodec<A> {
}
