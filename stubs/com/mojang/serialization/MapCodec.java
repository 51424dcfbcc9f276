// Stand-in for DataFixerUpper (not the real library): a codec bound to a field name.
package com.mojang.serialization;

public record MapCodec<A>(String name, Codec<A> codec) {
}
