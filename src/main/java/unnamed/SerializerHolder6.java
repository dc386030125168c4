/*
 * A single shared instance whose serializer is created on first use by
 * ExposureChangeProvider.INSTANCE and then cached. PUBLICATION mode lets concurrent first callers
 * each run the initializer, but only one result is kept and returned to all of them.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public final class SerializerHolder6 extends LazyConstantsHolder {
    @NotNull
    public static final SerializerHolder6 INSTANCE = new SerializerHolder6();
    public static final Lazy serializerLazy = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, ExposureChangeProvider.INSTANCE);

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
