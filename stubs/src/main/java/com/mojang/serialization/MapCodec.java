// Stand-in for DataFixerUpper's MapCodec: here it only keeps the factory a codec would decode with.
package com.mojang.serialization;

import java.util.function.Function;

public record MapCodec<A>(Function<?, A> factory) {
}
