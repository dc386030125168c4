/*
 * Two values computed on first access, each from a ValueSupplier2 built with its own number.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolders {
    public static final Lazy lazyOne = LazyKt.lazy(new ValueSupplier2(11));
    public static final Lazy lazyTwo = LazyKt.lazy(new ValueSupplier2(12));
}
