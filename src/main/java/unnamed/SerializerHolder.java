/*
 * Singleton giving access to one lazily built ConfigSource from SerializerFactory.create;
 * PUBLICATION mode lets racing first calls each run the factory, but all see the first stored
 * value.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public final class SerializerHolder extends LazyConstantsHolder {

    @NotNull
    public static final SerializerHolder INSTANCE = new SerializerHolder();

    public static final Lazy<ConfigSource> serializerLazy = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory.create);

    @NotNull
    public final ConfigSource serializer() {
        return serializerLazy.getValue();
    }
}
