/*
 * Holds a value that LazyConstantsInitializer computes on first access. PUBLICATION mode lets
 * concurrent first callers each run the initializer, but only one result is kept.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public abstract class LazyConstantsHolder {
    public static final Lazy lazyValue;

    @NotNull
    public static final LazyConstantsCompanion Companion = new LazyConstantsCompanion();

    static {
        lazyValue = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, LazyConstantsInitializer.INSTANCE);
    }
}
