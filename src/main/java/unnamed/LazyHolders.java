package unnamed;

import kotlin.LazyKt;

/**
 * Each value is built once on first access by Kotlin lazy and cached afterwards.
 */
public abstract class LazyHolders {
    public static final LazyValue lazyOne = LazyKt.lazy(new ValueSupplier2(11));
    public static final LazyValue lazyTwo = LazyKt.lazy(new ValueSupplier2(12));
}
