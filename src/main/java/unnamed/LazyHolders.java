package unnamed;

import kotlin.LazyKt__LazyJVMKt;

/**
 * Each value is built once on first access by Kotlin lazy and cached afterwards.
 */
public abstract class LazyHolders {
    public static final LazyValue lazyOne = LazyKt__LazyJVMKt.lazy(new ValueSupplier2(11));
    public static final LazyValue lazyTwo = LazyKt__LazyJVMKt.lazy(new ValueSupplier2(12));
}
