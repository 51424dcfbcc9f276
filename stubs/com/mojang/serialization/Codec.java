// Stand-in for DataFixerUpper (not the real library): the stand-in game saves nothing, so a codec only names its field.
package com.mojang.serialization;

public interface Codec<A> {
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
