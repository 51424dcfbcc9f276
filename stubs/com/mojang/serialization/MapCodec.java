// Stand-in of DataFixerUpper, not the real one.
package com.mojang.serialization;

public record MapCodec<A>(String name, Codec<A> codec) {
}
