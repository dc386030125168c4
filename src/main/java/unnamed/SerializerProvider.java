/*
 * Hands out SerializerImpl.INSTANCE; every call returns that same shared object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return SerializerImpl.INSTANCE;
    }
}
